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
		// With no selection (-1) the click adds nothing.
		if (AppState.selectedDeviceIndex == -1) {
			return;
		}
		// The new row copies the selected schedule entry, then gets defaults: an empty record id,
		// "/" separator, count 1 片, quantity 1, flag 0 and a fixed plan code.
		DrugItem drugItem = AppState.scheduleList
				.get(AppState.selectedDeviceIndex);
		entry.setDrugId(drugItem.getDrugId());
		entry.setDrugName(drugItem.getDrugName());
		entry.setDosage(drugItem.getDosage());
		entry.setUnit(drugItem.getUnit());
		entry.setFrequency(drugItem.getFrequency());
		entry.setStartTime(drugItem.getStartTime());
		entry.setEndTime(drugItem.getEndTime());
		entry.setRemark(drugItem.getRemark());
		entry.setType(drugItem.getType());
		entry.setTimes(drugItem.getTimes());
		entry.setStatus(drugItem.getStatus());
		entry.setRecordId("");
		entry.setSeparator("/");
		entry.setCount("1");
		entry.setUnitText("片");
		entry.setQuantity("1");
		entry.setFlag("0");
		entry.setPlanCode("10000000");
		planEdit.items.add(entry);
		// Rebinds the adapter with the full list so the new row appears.
		planEdit.adapter.setItems(planEdit.items);
	}

}
