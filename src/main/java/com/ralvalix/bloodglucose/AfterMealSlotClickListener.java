package com.ralvalix.bloodglucose;

import android.view.View;

final class AfterMealSlotClickListener implements View.OnClickListener {
	private CloudBtbs activity;

	AfterMealSlotClickListener(CloudBtbs cloudBtbs) {
		this.activity = cloudBtbs;
	}

	/**
	 * Acts only when mealType is 0 or busyFlag is set. A saved record (recordId > 0) changes type;
	 * otherwise startNewRecord gets 1.
	 */
	public final void onClick(View view) {
		if ((activity.mealType == 0)
				|| (activity.busyFlag != 0)) {

			if (activity.busyFlag == 0) {
				if (activity.recordId > 0) {
					CloudBtbs.confirmMealType(activity, 1);
				} else {
					CloudBtbs.startNewRecord(activity, 1);
				}
			} else {
				activity.mealType = 1;
				CloudBtbs.selectMealTab(activity, 1);
			}
		}
	}
}
