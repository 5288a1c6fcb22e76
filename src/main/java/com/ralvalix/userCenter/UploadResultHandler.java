/*
 * Handles upload results for either User_BpPlan_Edit or User_BsPlan_Edit, whichever one the
 * constructor received. For each editor, an arg1 of 0, a server code of "600" or any exception
 * shows a toast and rolls the shared selected index back to the editor's saved one. A code of
 * "200" takes the new plan id from the first returned item and marks the chosen or newly added
 * entry current in the matching pending list in AppState. It then copies the plan's fields into
 * AppState, saves the list through the editor and closes the editor with a result.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpPlan;
import com.ralvalix.db.PlanItem;
import com.ralvalix.xmlparse.KeyValueStore;

/**
 * Only one editor field is set, chosen by the constructor used, and handleMessage dispatches on
 * whether edit is non-null.
 */
final class UploadResultHandler extends Handler {
	private User_BpPlan_Edit editActivity;

	private User_BsPlan_Edit edit;

	UploadResultHandler(User_BpPlan_Edit edit) {
		editActivity = edit;
	}

	UploadResultHandler (User_BsPlan_Edit edit) {
		this.edit = edit;
	}

	@Override
	public final void handleMessage(Message message) {
		// The User_BsPlan_Edit path returns here, so the code below runs only for a handler built
		// with a User_BpPlan_Edit.
		if (this.edit != null) {
			handleBsPlan(message);
			return;
		}
		// 隐藏进度条
		this.editActivity.progressBar.setVisibility(View.GONE);
		// An arg1 of 0 counts as a connection failure: the selected index bsTimeout goes back to
		// the editor's previousValue and scheduleEnabled is cleared.
		if (message.arg1 == 0) {
			Toast.makeText(this.editActivity,
					"网络连接失败", Toast.LENGTH_SHORT).show();
			AppState.bsTimeout = editActivity.previousValue;
			AppState.scheduleEnabled = 0;
		} else {

			try {
				// Only "200" and "600" are acted on; any other code changes no state beyond hiding
				// the progress bar above.
				if (editActivity.request.getResultMessage().equals("200")) {
					Toast.makeText(
							editActivity,
							"数据上传成功", Toast.LENGTH_SHORT).show();
					// The first returned item carries the server-assigned id under "id"; an empty
					// item list throws and ends in the catch block, which rolls back as on
					// failure.
					KeyValueStore item = (KeyValueStore) editActivity.request
							.getItems().get(0);

					editActivity.planId = item.getValue("id");
					AppState.setMedicineName(editActivity.planId);
					String str = editActivity.planId;
					ToastUtil.init();
					// A preset plan moves the current mark from previousValue to bsTimeout: with
					// previousValue 0 and bsTimeout 2, entry 0 gets curFlag "0" and entry 2 gets
					// "1" plus the new weeks and times. If both indexes are equal, the entry stays
					// current because "1" is written last.
					if (!(editActivity.customFlag == 1)) {
						// 非自定义
						((BtbpPlan) AppState.pendingBsList
								.get(editActivity.previousValue))
								.setCurFlag("0");
						((BtbpPlan) AppState.pendingBsList
								.get(AppState.bsTimeout)).setCurFlag("1");
						((BtbpPlan) AppState.pendingBsList
								.get(AppState.bsTimeout))
								.setWeeks(editActivity.weeks);
						((BtbpPlan) AppState.pendingBsList
								.get(AppState.bsTimeout))
								.setTimes(editActivity.weekTimes);
						// The updated preset's index becomes bpTimeout, the active-plan index that
						// User_BpPlan also writes.
						AppState.bpTimeout = AppState.bsTimeout;
					} else {
						// 自定义
						((BtbpPlan) AppState.pendingBsList
								.get(editActivity.previousValue))
								.setCurFlag("0");
						// A custom plan becomes a new entry built from the editor's fields, with
						// plan type "2" and current week "1", appended at the end of the list.
						BtbpPlan bsPlan = new BtbpPlan();
						bsPlan.setKeyId(editActivity.planId);
						bsPlan.setUserType("1");
						bsPlan.setHealthType("1");
						bsPlan.setPlanName(editActivity.planName);
						bsPlan.setCurFlag("1");
						bsPlan.setWeeks(editActivity.weeks);
						bsPlan.setNowWeeks("1");
						bsPlan.setPlanType("2");
						bsPlan.setFlag("1");
						bsPlan.setTimes(editActivity.weekTimes);
						AppState.pendingBsList.add(bsPlan);
						// The appended entry is last, so with 4 entries bpTimeout becomes 3.
						AppState.bpTimeout = AppState.pendingBsList.size() - 1;
					}
					// 保存上个界面返回的数据
					AppState.setScheduleText(editActivity.planName);
					AppState.setScheduleStatus(editActivity.weeks);
					AppState.setScheduleBits(editActivity.weekTimes);
					AppState.setMedicineName(editActivity.planId);
					AppState.setScheduleState(editActivity.type);
					AppState.setScheduleType(editActivity.flag);
					AppState.sugarStatus = editActivity.modify;
					editActivity.saveRecentRecords(AppState.pendingBsList,
							AppState.pendingBsList.size());
					// This path returns result code 1, while the User_BsPlan_Edit path returns 0.
					editActivity.setResult(1, editActivity.getIntent());
					editActivity.finish();
				} else if (editActivity.request.getResultMessage().equals("600")) {
					Toast.makeText(
							editActivity,
							"网络连接失败,数据上传失败",
							Toast.LENGTH_SHORT).show();
					AppState.bsTimeout = editActivity.previousValue;
					AppState.scheduleEnabled = 0;
				}
			} catch (Exception e) {
				Toast.makeText(editActivity, "数据上传失败", Toast.LENGTH_SHORT).show();
				AppState.bsTimeout = editActivity.previousValue;
				AppState.scheduleEnabled = 0;
			}
		}
	}

	// 血糖监测计划修改界面的上传结果
	private void handleBsPlan(Message message) {
		// The progress bar is hidden before any branch, so it disappears on every outcome.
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
				if (this.edit.request.getResultMessage().equals("200")) {
					Toast.makeText(this.edit, "数据上传成功", Toast.LENGTH_SHORT).show();

					// As in the other path, an empty item list throws here and is treated as a
					// failure.
					KeyValueStore record = (KeyValueStore) this.edit.request.getItems().get(0);
					this.edit.planId = record.getValue("id");
					AppState.setBleBindAddress(this.edit.planId);
					// A custom plan is appended and becomes active at index size - 1; for example,
					// with 3 entries the index is 2.
					if (this.edit.customSelected == 1) {
						((PlanItem) AppState.pendingBpList.get(this.edit.savedMode)).setCurFlag("0");
						// The new entry gets health type "2", while the other path uses "1", so
						// the two plan kinds stay apart.
						PlanItem d = new PlanItem();
						d.setKeyId(this.edit.planId);
						d.setUserType("1");
						d.setHealthType("2");
						d.setPlanName(this.edit.planName);
						d.setCurFlag("1");
						d.setWeeks(this.edit.weeks);
						d.setNowWeeks("1");
						d.setPlanType("2");
						d.setFlag("1");
						d.setTimes(this.edit.weekTimes);
						AppState.pendingBpList.add(d);
						AppState.bpInterval = AppState.pendingBpList.size() - 1;
					} else {
						((PlanItem) AppState.pendingBpList.get(this.edit.savedMode)).setCurFlag("0");
						((PlanItem) AppState.pendingBpList.get(AppState.bloodSugarInterval)).setCurFlag("1");
						((PlanItem) AppState.pendingBpList.get(AppState.bloodSugarInterval)).setWeeks(this.edit.weeks);
						((PlanItem) AppState.pendingBpList.get(AppState.bloodSugarInterval))
								.setTimes(this.edit.weekTimes);
						// In the preset path, the savedMode entry loses its current mark and the
						// entry at bloodSugarInterval gains it with the new weeks and times; that
						// index becomes bpInterval.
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
					// Result code 0 with the editor's own intent is handed back before the editor
					// closes.
					this.edit.setResult(0, this.edit.getIntent());
					this.edit.finish();
				} else if (this.edit.request.getResultMessage().equals("600")) {
					Toast.makeText(this.edit, "网络连接失败,数据上传失败", Toast.LENGTH_SHORT).show();
					AppState.bloodSugarInterval = this.edit.savedMode;
					AppState.scheduleCount = 0;
				}
			} catch (Exception e) {
				// Any exception restores bloodSugarInterval from savedMode and clears
				// scheduleCount, as on failure.
				Toast.makeText(this.edit, "数据上传失败", Toast.LENGTH_SHORT).show();
				AppState.bloodSugarInterval = this.edit.savedMode;
				AppState.scheduleCount = 0;
			}
		}
	}
}
