/*
 * Opens the add screen's second popup beside the tapped view, filled from dayList;
 * WeekSelectCallback reads the pick from dayOptions at the same index.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class ShowPickerClickListener implements View.OnClickListener {

	private User_Medication_Plan_add plan;

	ShowPickerClickListener(User_Medication_Plan_add plan) {
		this.plan = plan;
	}

	@Override
	public final void onClick(View v) {
		this.plan.dialogB.showPopup(this.plan, v, this.plan.dayList);
	}
}
