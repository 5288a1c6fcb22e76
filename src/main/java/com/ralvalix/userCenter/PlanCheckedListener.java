/*
 * Handles the plan's on/off checkbox: on stores plan type "1" and calls scheduleAll, off stores
 * "0" and clears slot 0, and either way the plan is then saved.
 */
package com.ralvalix.userCenter;

import android.widget.CompoundButton;

import com.ralvalix.app.AppState;

final class PlanCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private User_BsPlan plan;

	PlanCheckedListener(User_BsPlan bsPlan) {
		this.plan = bsPlan;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
									   boolean isChecked) {
		if (isChecked) { // 启动

			plan.switchBox.setChecked(true);
			AppState.setPlanType("1");
			AppState.doctorInfo.scheduleAll();
		} else {
			plan.switchBox.setChecked(false);
			AppState.setPlanType("0");
			AppState.doctorInfo.clearSlot(0);
		}
		// A pending scheduleCount of 1 skips this one save and resets the count to 0, so only the
		// following change is saved.
		if (AppState.scheduleCount == 1) {
			AppState.scheduleCount = 0;
		} else
			plan.savePlan();
	}
}
