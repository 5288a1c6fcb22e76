/*
 * Appends a new medication row with preset starting values to the add screen's item list, then
 * passes the whole list back to the adapter so the new row appears.
 */
package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.db.DrugEntry;

final class AddDefaultItemClickListener implements View.OnClickListener {

	private User_Medication_Plan_add plan;

	AddDefaultItemClickListener(User_Medication_Plan_add plan) {
		this.plan = plan;
	}

	@Override
	public final void onClick(View v) {
		DrugEntry drug = new DrugEntry();
		drug.setDrugName("/");
		drug.setDose("1");
		drug.setDoseUnit("片");
		drug.setTimes("1");
		drug.setUsage("0");
		drug.setWarnTimeDesc("10000000");
		this.plan.items.add(drug);
		this.plan.adapter.setItems(this.plan.items);
	}
}
