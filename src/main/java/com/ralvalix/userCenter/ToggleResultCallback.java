/*
 * Finishes a reminder switch change once the server answers, first hiding the progress bar. On
 * result 1 it shows a success toast and copies the first item's flag to every item of the selected
 * schedule. It then stores that list locally and sets the switch, the first flag and the alarms to
 * match the requested state. Any other result puts the first item's flag back to its value before
 * the change.
 */
package com.ralvalix.userCenter;

import android.view.View;

import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DrugEntry;

final class ToggleResultCallback implements ResultCallback {
	
	private ToggleSwitchListener handler;
	private final boolean enabled;
	private final String value;
	
	ToggleResultCallback(ToggleSwitchListener handler, boolean enabled, String value) {
		this.handler = handler;
		this.enabled = enabled;
		this.value = value;
	}

	@Override
	public final void onResult(int result) {
		this.handler.owner.progressBar.setVisibility(View.GONE);
		if (result == 1) {
			String sessionId = this.handler.owner.tag;
			ToastUtil.log();
			ToastUtil.showToast(this.handler.owner.getActivity(), "开关状态修改成功");
			List list = ((DrugItem) AppState.scheduleList.get(AppState.selectedDeviceIndex)).getItems();
			for (int i = 0; i < list.size(); i++) {
				((DrugEntry) list.get(i)).setFlag(((DrugEntry) list.get(0)).getFlag());
			}
			AppState.userProfile.updateSelected(list, 0);

			if (!this.enabled) {
				this.handler.owner.switchBox.setChecked(false);
				((DrugEntry) ((DrugItem) AppState.scheduleList.get(AppState.selectedDeviceIndex)).getItems().get(0))
						.setFlag("0");
				AppState.doctorInfo.clearSlot(2);
			} else {
				this.handler.owner.switchBox.setChecked(true);
				((DrugEntry) ((DrugItem) AppState.scheduleList.get(AppState.selectedDeviceIndex)).getItems().get(0))
						.setFlag("1");
				AppState.doctorInfo.scheduleAll();
			}

		} else {
			// An old value of "0" restores "0"; any other old value restores "1".
			if (this.value.equals("0")) {
				((DrugEntry) ((DrugItem) AppState.scheduleList.get(AppState.selectedDeviceIndex)).getItems().get(0))
						.setFlag("0");
			} else {
				((DrugEntry) ((DrugItem) AppState.scheduleList.get(AppState.selectedDeviceIndex)).getItems().get(0))
						.setFlag("1");
			}
		}
		
	}

}
