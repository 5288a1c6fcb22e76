/*
 * Opens the day popup (dialogC over dayList), anchored to the clicked view, only while the plan
 * adapter has no rows; otherwise the click does nothing.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class ItemPickerOpenClickListener implements View.OnClickListener {
	private User_Medication_Plan_edit planEdit;

	ItemPickerOpenClickListener(User_Medication_Plan_edit plan_edit) {
		this.planEdit = plan_edit;
	}

	@Override
	public final void onClick(View v) {
		int total = planEdit.adapter.getCount();
		if (total == 0) {
			planEdit.dialogC.showPopup(planEdit, v, planEdit.dayList);
			return;
		}
	}

}
