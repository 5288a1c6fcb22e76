/*
 * Starts the medication-plan add screen from the plan editor on click.
 */
package com.ralvalix.userCenter;

import android.content.Intent;
import android.view.View;

final class AddMedicationPlanClickListener implements View.OnClickListener {
	private User_Medication_Plan_edit planEdit;

	AddMedicationPlanClickListener(User_Medication_Plan_edit plan_edit) {
		this.planEdit = plan_edit;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(planEdit, User_Medication_Plan_add.class);
		// SINGLE_TOP reuses an add screen that is already on top of the task instead of stacking a
		// second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		planEdit.startActivity(intent);
	}

}
