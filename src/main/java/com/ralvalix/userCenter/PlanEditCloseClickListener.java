/*
 * Closes the medication-plan editor on click by finishing the User_Medication_Plan_edit activity
 * it holds.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class PlanEditCloseClickListener implements View.OnClickListener {
	private User_Medication_Plan_edit planEdit;

	PlanEditCloseClickListener(User_Medication_Plan_edit plan_edit) {
		this.planEdit = plan_edit;
	}

	@Override
	public final void onClick(View v) {
		planEdit.finish();
	}

}
