package com.ralvalix.userCenter;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates the new medication plan and submits it as one DrugEntry per edited row.
 */
final class SavePlanClickListener implements View.OnClickListener {

	User_Medication_Plan_add plan;

	SavePlanClickListener(User_Medication_Plan_add plan) {
		this.plan = plan;
	}

	@Override
	public final void onClick(View v) {
		this.plan.unitText = this.plan.quantityInput.getText().toString();
		// Spaces are stripped, so input made only of spaces counts as empty.
		this.plan.unitText = this.plan.unitText.replace(" ", "");
		// Requires at least one row, a name, a chosen week count and rows that pass IsSubmitable.
		if ((this.plan.items.size() <= 0) || (this.plan.unitText.equals("")) || (this.plan.unit == "")
				|| (!this.plan.IsSubmitable(this.plan.items))) {
			Toast.makeText(this.plan, "信息不完整!", Toast.LENGTH_SHORT).show();
		} else {

			DrugItem order = null;

			if (AppState.scheduleList != null) {
				// Looks for a schedule of type "2". If several exist, the last one wins.
				for (int i = 0; i < AppState.scheduleList.size(); i++) {
					if (((DrugItem) AppState.scheduleList.get(i)).getType().equals("2")) {
						order = (DrugItem) AppState.scheduleList.get(i);
					}
				}
			}

			List<DrugEntry> newItems = new ArrayList<DrugEntry>();
			for (int i = 0; i < this.plan.items.size(); i++) {
				DrugEntry newItem = new DrugEntry();
				newItem.setDrugName(this.plan.unitText);
				// When such a schedule exists, its first entry supplies the shared schedule fields
				// so the new rows match it. Otherwise defaults apply, with status "0", which is
				// off.
				if (order != null) {
					newItem.setDosage(((DrugEntry) order.getItems().get(0)).getDosage());
					newItem.setUnit(((DrugEntry) order.getItems().get(0)).getUnit());
					newItem.setFrequency(((DrugEntry) order.getItems().get(0)).getFrequency());
					newItem.setStartTime(((DrugEntry) order.getItems().get(0)).getStartTime());
					newItem.setStatus(((DrugEntry) order.getItems().get(0)).getStatus());
					newItem.setTimes(((DrugEntry) order.getItems().get(0)).getTimes());
					newItem.setCategory(((DrugEntry) order.getItems().get(0)).getCategory());
					newItem.setMealFlag(((DrugEntry) order.getItems().get(0)).getMealFlag());
				} else {
					newItem.setDosage("1");
					newItem.setUnit(AppState.accessToken);
					newItem.setFrequency("0");
					newItem.setStartTime("");
					newItem.setStatus("0");
					newItem.setTimes("0");
					newItem.setCategory("2");
					newItem.setMealFlag("0");
				}
				// The row-specific fields come from each edited row in order.
				newItem.setUnitCode(this.plan.unit);
				newItem.setDrugId(((DrugEntry) this.plan.items.get(i)).getDrugId());
				newItem.setType(((DrugEntry) this.plan.items.get(i)).getType());
				newItem.setAmount(((DrugEntry) this.plan.items.get(i)).getAmount());
				newItem.setUnitName(((DrugEntry) this.plan.items.get(i)).getUnitName());
				newItem.setCountPerDose(((DrugEntry) this.plan.items.get(i)).getCountPerDose());
				newItem.setRouteCode(((DrugEntry) this.plan.items.get(i)).getRouteCode());
				newItem.setMaxCount(((DrugEntry) this.plan.items.get(i)).getMaxCount());
				newItems.add(newItem);
			}
			// The rows are added locally before the sync, and ConfirmSelectCallback receives the
			// same list.
			AppState.userProfile.addItems(newItems);
			this.plan.progressBar.setVisibility(View.VISIBLE);
			AppState.userProfile.requestSync(new ConfirmSelectCallback(this, newItems));
		}
	}
}
