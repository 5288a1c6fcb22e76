/*
 * Closes timesPicker, shows numberLabels[position] followed by 周 in weeksView and stores the same
 * label in weeks, so position must index numberLabels.
 */
package com.ralvalix.userCenter;

final class WeekSelectListener implements ResultCallback {
	private User_BpPlan_Edit editActivity;

	WeekSelectListener(User_BpPlan_Edit edit) {
		this.editActivity = edit;
	}

	@Override
	public final void onResult(int position) {
		editActivity.timesPicker.dismissPopup();
		editActivity.weeksView.setText(""
				+ User_BpPlan_Edit.numberLabels[position]
				+ "周");
		editActivity.weeks = User_BpPlan_Edit.numberLabels[position];
	}
}
