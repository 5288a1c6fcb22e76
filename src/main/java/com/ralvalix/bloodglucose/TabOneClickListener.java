/*
 * Meal tab 1 click. When busy it sets and highlights type 1. When idle with no type set, an
 * existing record (recordId > 0) is asked to confirm type 1, otherwise a new record starts.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class TabOneClickListener implements View.OnClickListener {
	private CloudBtbs owner;

	TabOneClickListener(CloudBtbs activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		// Idle with a meal type already chosen means the click is ignored.
		if ((owner.mealType != 0) && (owner.busyFlag == 0))
			return;
		if (owner.busyFlag == 0) {
			if (owner.recordId > 0) {
				CloudBtbs.confirmMealType(owner, 1);
			} else {
				CloudBtbs.startNewRecord(owner, 1);
			}
		} else {
			owner.mealType = 1;
			CloudBtbs.selectMealTab(owner, 1);
		}
	}
}
