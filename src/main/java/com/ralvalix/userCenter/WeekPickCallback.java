/*
 * Applies a week-count pick: it closes the popup, shows the count with the 周 suffix and stores it
 * on the plan's first row, which must exist.
 */
package com.ralvalix.userCenter;

final class WeekPickCallback implements ResultCallback {
	private User_Medication_Plan_edit planEdit;

	WeekPickCallback(User_Medication_Plan_edit plan_edit) {
		this.planEdit = plan_edit;
	}

	@Override
	public final void onResult(int arg) {
		planEdit.dialogC.dismissPopup();
		String times = planEdit.dayOptions[arg];
		// A missing or "0" choice is shown and stored as "1".
		if (times == null || times.equals("0")) {
			times = "1";
		}
		planEdit.weeksView.setText(times + "周");
		((com.ralvalix.db.DrugEntry) planEdit.items.get(0)).setWeeks(times);
	}

}
