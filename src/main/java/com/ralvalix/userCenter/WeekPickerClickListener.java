/*
 * Opens timesPicker anchored to the tapped view and listing numberList; WeekSelectListener then
 * reads the pick from numberLabels by the same position.
 */
package com.ralvalix.userCenter;

import android.view.View;

final class WeekPickerClickListener implements View.OnClickListener {
	private User_BpPlan_Edit editActivity;

	WeekPickerClickListener(User_BpPlan_Edit edit) {
		this.editActivity = edit;
	}

	@Override
	public final void onClick(View v) {
		editActivity.timesPicker.showPopup(editActivity, v,
				editActivity.numberList);
	}
}
