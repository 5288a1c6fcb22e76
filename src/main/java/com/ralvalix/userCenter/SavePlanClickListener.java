/*
 * Builds a new medication plan from the add screen and uploads it. It reads and checks the plan
 * name, week count and rows. Shared fields come from the last schedule entry of type "2" if there
 * is one, or from defaults otherwise. Every row is copied into a fresh DrugEntry and the list is
 * sent through AppState.userProfile, with a ConfirmSelectCallback holding that list registered as
 * the listener.
 */
package com.ralvalix.userCenter;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;

import java.util.ArrayList;
import java.util.List;

final class SavePlanClickListener implements View.OnClickListener {

	User_Medication_Plan_add plan;

	SavePlanClickListener(User_Medication_Plan_add plan) {
		this.plan = plan;
	}

	@Override
	public final void onClick(View v) {
		this.plan.selectedValue = this.plan.quantityInput.getText().toString();
		// All spaces are removed, not just those at the ends, so " A B " becomes "AB", and a name
		// made only of spaces becomes empty and fails the check below.
		this.plan.selectedValue = this.plan.selectedValue.replace(" ", "");
		// Requires at least one row, a name, a chosen week count and rows that pass isSubmittable.
		if ((this.plan.items.size() <= 0) || (this.plan.selectedValue.equals("")) || (this.plan.unit == "")
				|| (!User_Medication_Plan_add.isSubmittable(this.plan, this.plan.items))) {
			Toast.makeText(this.plan, "信息不完整!", Toast.LENGTH_SHORT).show();
		} else {

			DrugItem order = null;

			// The loop does not stop at a match, so with several type "2" entries the last one is
			// used; its first item must exist for the copies below.
			if (AppState.scheduleList != null) {
				for (int i = 0; i < AppState.scheduleList.size(); i++) {
					if (((DrugItem) AppState.scheduleList.get(i)).getType().equals("2")) {
						order = (DrugItem) AppState.scheduleList.get(i);
					}
				}
			}

			List<DrugEntry> newItems = new ArrayList<DrugEntry>();
			for (int i = 0; i < this.plan.items.size(); i++) {
				DrugEntry newItem = new DrugEntry();
				newItem.setPlanName(this.plan.selectedValue);
				if (order != null) {
					newItem.setUserType(((DrugEntry) order.getItems().get(0)).getUserType());
					newItem.setUserId(((DrugEntry) order.getItems().get(0)).getUserId());
					newItem.setState(((DrugEntry) order.getItems().get(0)).getState());
					newItem.setMemo(((DrugEntry) order.getItems().get(0)).getMemo());
					newItem.setFlag(((DrugEntry) order.getItems().get(0)).getFlag());
					newItem.setCurFlag(((DrugEntry) order.getItems().get(0)).getCurFlag());
					newItem.setPlanType(((DrugEntry) order.getItems().get(0)).getPlanType());
					newItem.setNowWeeks(((DrugEntry) order.getItems().get(0)).getNowWeeks());
				} else {
					newItem.setUserType("1");
					newItem.setUserId(AppState.accessToken);
					newItem.setState("0");
					newItem.setMemo("");
					newItem.setFlag("0");
					newItem.setCurFlag("0");
					newItem.setPlanType("2");
					newItem.setNowWeeks("0");
				}
				// The week count comes from unit, which WeekSelectCallback sets; the drug fields
				// come from the matching row in items.
				newItem.setWeeks(this.plan.unit);
				newItem.setId(((DrugEntry) this.plan.items.get(i)).getId());
				newItem.setDrugName(((DrugEntry) this.plan.items.get(i)).getDrugName());
				newItem.setDose(((DrugEntry) this.plan.items.get(i)).getDose());
				newItem.setDoseUnit(((DrugEntry) this.plan.items.get(i)).getDoseUnit());
				newItem.setTimes(((DrugEntry) this.plan.items.get(i)).getTimes());
				newItem.setUsage(((DrugEntry) this.plan.items.get(i)).getUsage());
				newItem.setWarnTimeDesc(((DrugEntry) this.plan.items.get(i)).getWarnTimeDesc());
				newItems.add(newItem);
			}
			AppState.userProfile.uploadNewPlan(newItems);
			this.plan.progressBar.setVisibility(View.VISIBLE);
			AppState.userProfile.setListener(new ConfirmSelectCallback(this, newItems));
		}
	}
}
