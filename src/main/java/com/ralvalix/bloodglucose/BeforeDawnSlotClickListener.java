package com.ralvalix.bloodglucose;

import android.view.View;

final class BeforeDawnSlotClickListener implements View.OnClickListener {
	private CloudBtbs activity;

	BeforeDawnSlotClickListener(CloudBtbs cloudBtbs) {
		this.activity = cloudBtbs;
	}

	/**
	 * Acts only when mealType is 0 or busyFlag is set. Without a saved record, startNewRecord
	 * gets 4.
	 */
	public final void onClick(View view) {
		if ((activity.mealType == 0)
				|| (activity.busyFlag != 0)) {

			if (activity.busyFlag == 0) {
				if (activity.recordId > 0) {
					CloudBtbs.confirmMealType(activity, 4);
				} else {
					CloudBtbs.startNewRecord(activity, 4);
				}
			} else {
				activity.mealType = 4;
				CloudBtbs.selectMealTab(activity, 4);
			}
		}
	}
}
