package com.ralvalix.userCenter;

import com.ralvalix.app.AppState;

final class ListItemSelectListener implements ResultCallback {
	private User_BpPlan_Edit editActivity;

	ListItemSelectListener(User_BpPlan_Edit edit) {
		editActivity = edit;
	}

	@Override
	public final void onResult(int position) {

		editActivity.weekPicker.hide();

		// position indexes both planNames and AppState.pendingBsList, so the two lists must keep
		// the same order and length.
		editActivity.planName = editActivity.planNames
				.get(position);

		editActivity.planNameView
				.setText(editActivity.planName);

		editActivity.planId = AppState.pendingBsList.get(
				position).getKeyId();

		editActivity.weekTimes = AppState.pendingBsList.get(
				position).getTimes();

		editActivity.weeks = AppState.pendingBsList.get(
				position).getWeeks();

		editActivity.refreshImages();

		editActivity.type = AppState.pendingBsList.get(
				position).getPlanType();

		editActivity.markSelected(position);

		// Holds the picked index; ConfirmClickListener puts previousValue back.
		AppState.bsTimeout = position;

		editActivity.flag = AppState.pendingBsList.get(
				position).getFlag();
	}
}
