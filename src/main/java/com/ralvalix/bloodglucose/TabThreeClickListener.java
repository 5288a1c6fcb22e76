/*
 * Meal tab 3 click. When busy it sets and highlights type 3. When idle with no type set, an
 * existing record (recordId > 0) is asked to confirm type 3, otherwise a new record starts.
 */
package com.ralvalix.bloodglucose;

import android.view.View;

final class TabThreeClickListener implements View.OnClickListener {
	private CloudBtbs owner;

	TabThreeClickListener(CloudBtbs parent) {
		this.owner = parent;
	}

	@Override
	public final void onClick(View v) {
		if ((owner.mealType != 0) && (owner.busyFlag == 0))
			return;

		if (owner.busyFlag == 0) {
			if (owner.recordId > 0) {
				CloudBtbs.confirmMealType(owner, 3);
			} else {
				// The argument stays 1 rather than the tab's type 3.
				CloudBtbs.startNewRecord(owner, 1);
			}
		} else {
			owner.mealType = 3;
			CloudBtbs.selectMealTab(owner, 3);
		}
	}
}
