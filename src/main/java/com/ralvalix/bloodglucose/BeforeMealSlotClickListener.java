package com.ralvalix.bloodglucose;

import android.view.View;

final class BeforeMealSlotClickListener implements View.OnClickListener {
	private CloudBtbs activity;
	BeforeMealSlotClickListener(CloudBtbs cloudBtbs) {
		this.activity = cloudBtbs;
	}
	
	/**
	 * Acts only when mealType is 0 or busyFlag is set. Without a saved record, startNewRecord
	 * gets 2.
	 */
	public final void onClick(View view) {
		if ((activity.mealType == 0)
				|| (activity.busyFlag != 0)) {
			if (activity.busyFlag == 0) {
				if (activity.recordId > 0) {
					CloudBtbs.confirmMealType(activity, 2);
				} else {
					CloudBtbs.startNewRecord(activity, 2);
				}
			} else {
				activity.mealType = 2;
				CloudBtbs.selectMealTab(activity, 2);
			}
		}
	}
}
