/*
 * Appends a new drug row to the plan editor's list, seeded from the currently selected schedule
 * item, then pushes the list back into the adapter so the row appears.
 */
package com.ralvalix.userCenter;

import android.view.View;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;

final class AddPlanItemClickListener implements View.OnClickListener {
	private User_Medication_Plan_edit planEdit;

	AddPlanItemClickListener(User_Medication_Plan_edit plan_edit) {
		this.planEdit = plan_edit;
	}

	@Override
	public final void onClick(View v) {
		DrugEntry entry = new DrugEntry();
		// With no selection (-1) the click does nothing; any other value must be a valid index
		// into scheduleList.
		if (AppState.selectedDeviceIndex == -1) {
			return;
		}
		DrugItem drugItem = (DrugItem) AppState.scheduleList
				.get(AppState.selectedDeviceIndex);
		entry.setKeyId(drugItem.getDrugId());
		entry.setPlanName(drugItem.getDrugName());
		entry.setUserType(drugItem.getDosage());
		entry.setUserId(drugItem.getUnit());
		entry.setState(drugItem.getFrequency());
		entry.setMemo(drugItem.getStartTime());
		entry.setFlag(drugItem.getEndTime());
		entry.setCurFlag(drugItem.getRemark());
		entry.setPlanType(drugItem.getType());
		entry.setWeeks(drugItem.getTimes());
		entry.setNowWeeks(drugItem.getStatus());
		// From here on the row gets fixed defaults: an empty id, the placeholder name "/", one
		// dose, one time and usage "0".
		entry.setId("");
		entry.setDrugName("/");
		entry.setDose("1");
		entry.setDoseUnit("片");
		entry.setTimes("1");
		entry.setUsage("0");
		entry.setWarnTimeDesc("10000000");
		planEdit.items.add(entry);
		// Setting the same list again makes the adapter pick up the appended row.
		planEdit.adapter.setItems(planEdit.items);
	}

}
