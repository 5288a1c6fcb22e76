/*
 * Takes the picked week count from dayOptions, closes the popup, shows the count with the week
 * suffix and stores it in unit for SavePlanClickListener.
 */
package com.ralvalix.userCenter;

final class WeekSelectCallback implements ResultCallback {
	
	private User_Medication_Plan_add plan;
	
	WeekSelectCallback(User_Medication_Plan_add plan) {
		this.plan = plan;
	}

	@Override
	public final void onResult(int value) {
		this.plan.dialogB.dismissPopup();
		this.plan.weeksView.setText(this.plan.dayOptions[value] + "周");
		this.plan.unit = this.plan.dayOptions[value];
	}
}
