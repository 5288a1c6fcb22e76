/*
 * Reacts to the reminder switch on the medication plan fragment for the selected schedule entry;
 * with no selection (index -1) it does nothing. When refreshFlag is 0, the change is applied
 * locally only and refreshFlag then becomes 1. When refreshFlag is 1, the new flag is sent to the
 * server and ToggleResultCallback finishes the change.
 */
package com.ralvalix.userCenter;

import android.view.View;
import android.widget.CompoundButton;

import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;

final class ToggleSwitchListener implements CompoundButton.OnCheckedChangeListener {

	MedicationPlanFragment owner;
	
	ToggleSwitchListener(MedicationPlanFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (AppState.selectedDeviceIndex != -1) {

			// The flag is read before anything changes, so ToggleResultCallback can restore it if
			// the save fails.
			String essionOldState = ((DrugEntry) ((DrugItem) AppState.scheduleList
					.get(AppState.selectedDeviceIndex)).getItems().get(0)).getFlag();

			if (this.owner.refreshFlag == 0) {

				// Turning the switch off clears alarm slot 2 through doctorInfo; turning it on
				// schedules all of them.
				if (!isChecked) {
					this.owner.switchBox.setChecked(false);
					((DrugEntry) ((DrugItem) AppState.scheduleList
							.get(AppState.selectedDeviceIndex)).getItems().get(0)).setFlag("0");
					AppState.doctorInfo.clearSlot(2);
				} else {
					this.owner.switchBox.setChecked(true);
					((DrugEntry) ((DrugItem) AppState.scheduleList
							.get(AppState.selectedDeviceIndex)).getItems().get(0)).setFlag("1");
					AppState.doctorInfo.scheduleAll();
				}
			}

			if (this.owner.refreshFlag == 1) {

				if (!isChecked) {
					((DrugEntry) ((DrugItem) AppState.scheduleList
							.get(AppState.selectedDeviceIndex)).getItems().get(0)).setFlag("0");
				} else {
					((DrugEntry) ((DrugItem) AppState.scheduleList
							.get(AppState.selectedDeviceIndex)).getItems().get(0)).setFlag("1");
				}

				this.owner.progressBar.setVisibility(View.VISIBLE);
				AppState.userProfile.save(0, ((DrugItem) AppState.scheduleList
						.get(AppState.selectedDeviceIndex)).getItems());

				AppState.userProfile.setListener(new ToggleResultCallback( this,isChecked,essionOldState));
			} else {
				this.owner.refreshFlag = 1;
			}

		}

	}
}
