package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpPlan;
import com.ralvalix.xmlparse.KeyValueStore;

final class UploadResultHandler extends Handler {
	private User_BpPlan_Edit editActivity;

	UploadResultHandler(User_BpPlan_Edit edit) {
		editActivity = edit;
	}

	@Override
	public final void handleMessage(Message message) {
		// 隐藏进度条
		this.editActivity.progressBar.setVisibility(View.GONE);
		if (message.arg1 == 0) {
			Toast.makeText(this.editActivity,
					"网络连接失败", Toast.LENGTH_SHORT).show();
			AppState.bsTimeout = editActivity.previousValue;
			AppState.scheduleEnabled = 0;
		} else {

			try {
				if (editActivity.request.getResultMessage().equals("200")) {
					Toast.makeText(
							editActivity,
							"数据上传成功", Toast.LENGTH_SHORT).show();
					KeyValueStore item = (KeyValueStore) editActivity.request
							.getItems().get(0);

					editActivity.planId = item.getValue("id");
					AppState.setMedicineName(editActivity.planId);
					String str = editActivity.planId;
					ToastUtil.init();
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
						AppState.bpTimeout = AppState.bsTimeout;
					} else {
						// 自定义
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
			}
		}
	}
}
