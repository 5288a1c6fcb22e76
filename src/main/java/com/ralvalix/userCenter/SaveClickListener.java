package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;

final class SaveClickListener implements View.OnClickListener {
	private User_BpPlan_Edit editActivity;

	SaveClickListener(User_BpPlan_Edit edit) {
		this.editActivity = edit;
	}

	@Override
	public final void onClick(View v) {

		// A changed flag sets scheduleEnabled, so PlanSwitchListener skips one submit; a null
		// flag takes planFlag.
		if (editActivity.flag != null) {

			if (!editActivity.planFlag.equals(editActivity.flag)) {
				AppState.scheduleEnabled = 1;
			}

		} else {

			editActivity.flag = editActivity.planFlag;
		}

		User_BpPlan_Edit.savePlan(editActivity);

	}
}
