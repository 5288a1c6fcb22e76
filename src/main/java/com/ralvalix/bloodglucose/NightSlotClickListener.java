package com.ralvalix.bloodglucose;

import android.view.View;

final class NightSlotClickListener implements View.OnClickListener {
	private CloudBtbs activity;

	NightSlotClickListener(CloudBtbs activity) {
		this.activity = activity;
	}

	/**
	 * Acts only when mealType is 0 or busyFlag is set. Without a saved record, startNewRecord
	 * gets 3.
	 */
	public final void onClick(View view) {
		if (activity.mealType == 0
				|| activity.busyFlag != 0) {
			if (activity.busyFlag == 0) {
				if (activity.recordId > 0) {
					CloudBtbs.confirmMealType(activity, 3);
				} else {
					CloudBtbs.startNewRecord(activity, 3);
				}
			} else {
				activity.mealType = 3;
				CloudBtbs.selectMealTab(activity, 3);
			}
		}
	}
}
