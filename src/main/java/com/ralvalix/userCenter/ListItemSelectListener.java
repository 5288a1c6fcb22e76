/*
 * Applies a plan picked from the popup list. It reads the name from planNames and the id, times,
 * weeks, type and flag from AppState.pendingBsList at the same position, so both lists must share
 * one order. refreshImages runs after times and weeks are set but before type and flag. The
 * position is also stored in AppState.bsTimeout.
 */
package com.ralvalix.userCenter;

import com.ralvalix.app.AppState;
import com.ralvalix.db.BtbpPlan;

final class ListItemSelectListener implements ResultCallback {
	private User_BpPlan_Edit editActivity;

	ListItemSelectListener(User_BpPlan_Edit edit) {
		editActivity = edit;
	}

	@Override
	public final void onResult(int position) {

		editActivity.weekPicker.dismissPopup();

		editActivity.planName = (String) editActivity.planNames
				.get(position);

		editActivity.planNameView
				.setText(editActivity.planName);

		editActivity.planId = ((BtbpPlan) AppState.pendingBsList.get(
				position)).getKeyId();

		editActivity.weekTimes = ((BtbpPlan) AppState.pendingBsList.get(
				position)).getTimes();

		editActivity.weeks = ((BtbpPlan) AppState.pendingBsList.get(
				position)).getWeeks();

		editActivity.refreshImages();

		editActivity.type = ((BtbpPlan) AppState.pendingBsList.get(
				position)).getPlanType();

		User_BpPlan_Edit.applyPlanType(editActivity, position);

		AppState.bsTimeout = position;

		editActivity.flag = ((BtbpPlan) AppState.pendingBsList.get(
				position)).getFlag();
	}
}
