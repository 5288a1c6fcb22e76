package com.ralvalix.userCenter;

import android.widget.CompoundButton;

import com.ralvalix.app.AppState;

final class PlanSwitchListener implements
	    android.widget.CompoundButton.OnCheckedChangeListener {
		private User_BpPlan planActivity;

		PlanSwitchListener(User_BpPlan plan) {
			this.planActivity = plan;
		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (!isChecked) {

				planActivity.enableCheckBox.setChecked(false);

				AppState.setScheduleType("0");

				// Switching off clears slot 1; switching on reschedules every alarm.
				AppState.doctorInfo.clearSlot(1);

			} else {

				planActivity.enableCheckBox.setChecked(true);

				AppState.setScheduleType("1");

				AppState.doctorInfo.scheduleAll();

			}

			// A value of 1 was set by SaveClickListener; it is used up here once, and that one
			// time the submit is skipped.
			if (AppState.scheduleEnabled == 1) {

				AppState.scheduleEnabled = 0;

			} else {

				User_BpPlan.submitPlanRequest(planActivity);

			}
		}

	}
