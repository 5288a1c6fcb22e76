/*
 * Opens the plan-name popup (dialogA over planNames), anchored to the clicked view, only while the
 * plan adapter is empty; with rows present the click has no effect.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class ListPickerOpenClickListener implements View.OnClickListener {
	private User_Medication_Plan_edit planEdit;

	ListPickerOpenClickListener(User_Medication_Plan_edit plan_edit) {
		this.planEdit = plan_edit;
	}

	@Override
	public final void onClick(View v) {
		int total = planEdit.adapter.getCount();
		if (total == 0) {
			planEdit.dialogA.showPopup(planEdit, v, planEdit.planNames);
			return;
		}
	}

}
