package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.db.PlanItem;
import com.ralvalix.xmlparse.KeyValueStore;

/**
 * Handles the plan upload reply on the handler's thread.
 */
final class UploadResultHandler extends Handler {
	
	private User_BsPlan_Edit edit;
	
	UploadResultHandler (User_BsPlan_Edit edit) {
		this.edit = edit;
	}

	@Override
	public final void handleMessage(Message message) {
		this.edit.progressBar.setVisibility(View.GONE);
		// arg1 of 0 means the request failed, so the plan index and scheduleCount are reset.
		if (message.arg1 == 0) {
			Toast.makeText(this.edit, "网络连接失败", Toast.LENGTH_SHORT).show();
			AppState.bloodSugarInterval = this.edit.savedMode;
			AppState.scheduleCount = 0;
		} else {
			try {
				// Code "200" means success and "600" means failure. Any other code leaves all
				// state unchanged.
				if (this.edit.request.getCode().equals("200")) {
					Toast.makeText(this.edit, "数据上传成功", Toast.LENGTH_SHORT).show();

					KeyValueStore record = (KeyValueStore) this.edit.request.getRecords().get(0);
					this.edit.planId = record.getValue("id");
					AppState.setBleBindAddress(this.edit.planId);
					// A custom plan is appended and becomes active at index size - 1; for example,
					// with 3 entries the index is 2.
					if (this.edit.customSelected == 1) {
						PlanItem d = new PlanItem();
						d.setId(this.edit.planId);
						d.setType("1");
						d.setCategory("2");
						d.setName(this.edit.planName);
						d.setState("1");
						d.setWeeks(this.edit.weeks);
						d.setSourceType("1");
						d.setGroupType("2");
						d.setSyncFlag("1");
						d.setTimeSlots(this.edit.weekTimes);
						AppState.pendingBpList.add(d);
						AppState.bpInterval = AppState.pendingBpList.size() - 1;
					} else {
						((PlanItem) AppState.pendingBpList.get(this.edit.savedMode)).setState("0");
						((PlanItem) AppState.pendingBpList.get(AppState.bloodSugarInterval)).setState("1");
						((PlanItem) AppState.pendingBpList.get(AppState.bloodSugarInterval)).setWeeks(this.edit.weeks);
						((PlanItem) AppState.pendingBpList.get(AppState.bloodSugarInterval))
								.setTimeSlots(this.edit.weekTimes);
						AppState.bpInterval = AppState.bloodSugarInterval;
					}

					// The accepted plan's name, weeks, time slots, id, state and type are stored
					// as the current plan before the editor closes.
					AppState.setPlanText(this.edit.planName);
					AppState.setDateFormat(this.edit.weeks);
					AppState.setPlanBits(this.edit.weekTimes);
					AppState.setBleBindAddress(this.edit.planId);
					AppState.setPlanState(this.edit.healthType);
					AppState.setPlanType(this.edit.flag);
					AppState.heartRateText = this.edit.modify;
					this.edit.fillPlanCollection(AppState.pendingBpList, AppState.pendingBpList.size());
					this.edit.setResult(0, this.edit.getIntent());
					this.edit.finish();
				} else if (this.edit.request.getCode().equals("600")) {
					Toast.makeText(this.edit, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
					AppState.bloodSugarInterval = this.edit.savedMode;
					AppState.scheduleCount = 0;
				}
			} catch (Exception e) {
			}
		}
	}
}
