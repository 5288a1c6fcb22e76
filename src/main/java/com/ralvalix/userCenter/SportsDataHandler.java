/*
 * Handles the sport-plan reply for the today-task fragment. On a "200" result the first returned
 * store holds the plan itself, whose fields go into the fragment and app state, and each later
 * store becomes a SportPlan in the shared pending list. The fragment then redisplays and replaces
 * its stored sport records. "600" means no sport data, and failures or exceptions show a toast.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.SportPlan;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

final class SportsDataHandler extends Handler {
	private TodayTaskFragment activity;

	SportsDataHandler(TodayTaskFragment fragment) {
		this.activity = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			ToastUtil.showToast(activity.getContext(), "获取数据失败，请重试");
		} else {
			try {
				if (activity.sportRequest.getResultMessage().equals("200")) {
					List<KeyValueStore> keyValuestores = activity.sportRequest
							.getItems();
					// Cleared first so that rows from an earlier reply never mix into this one.
					AppState.pendingTempList.clear();
					for (int i = 0; i < keyValuestores.size(); i++) {
						// applySportPlanToState runs as soon as the header row is read, before any
						// sport row is parsed.
						if (i == 0) {
							KeyValueStore mKeyValues = keyValuestores.get(0);
							activity.sportId = mKeyValues.getValue("id");
							activity.sportPlanName = mKeyValues
									.getValue("planName");
							activity.sportState = mKeyValues
									.getValue("state");
							activity.sportCurFlag = mKeyValues
									.getValue("curFlag");
							activity.sportPlanType = mKeyValues
									.getValue("planType");
							activity.applySportPlanToState();
						}
						// Only sportName, sportTime and sportTimming are read from each sport row.
						if (i > 0) {// 解析list
							SportPlan record = new SportPlan();
							KeyValueStore mKeyValues1 = keyValuestores.get(i);
							record.setSportName(mKeyValues1
									.getValue("sportName"));
							record.setSportTime(mKeyValues1
									.getValue("sportTime"));
							record.setSportTimming(mKeyValues1
									.getValue("sportTimming"));
							AppState.pendingTempList.add(record);
						}

					}
					// An empty or header-only reply leaves pendingTempList empty. The table keeps the
					// plan row first, then every sport (hence one row more than the list).
					activity.onResume();
					activity.replaceSportRecords(AppState.pendingTempList,
							AppState.pendingTempList.size() + 1);
				} else if (activity.sportRequest.getResultMessage().equals("600")) {
					ToastUtil.showToast(activity.getContext(), "运动无数据");
				}
			} catch (Exception e) {
				ToastUtil.showToast(activity.getContext(), "获取数据失败，请重试");
			}
		}
	}

}
