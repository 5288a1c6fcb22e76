/*
 * Handles the diet-plan reply for the today-task fragment. On a "200" result it copies the id,
 * plan name, fit, not-fit, current-flag and plan-type values into the fragment, then saves,
 * applies and redisplays them. "600" means no diet data; failures and exceptions show a toast. The
 * shared database is closed afterwards.
 */
package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValue;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;

import java.util.List;

final class FoodPlanHandler extends Handler {
	private TodayTaskFragment activity;

	FoodPlanHandler(TodayTaskFragment fragment) {
		this.activity = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			ToastUtil.showToast(activity.getContext(), "获取数据失败，请重试");
		} else {
			try {
				if (activity.dietRequest.getResultMessage().equals("200")) {
					List<KeyValue> mKeyValues = activity.dietRequest.getExtraItems();
					// Keys missing from the reply keep the fragment's previous value, and a
					// repeated key leaves the last value.
					for (KeyValue k : mKeyValues) {
						if ("id".equals(k.getKey())) {
							activity.dietId = k.getValue();
						}

						if ("planName".equals(k.getKey())) {
							activity.dietPlanName = k.getValue();
						}

						if ("fit".equals(k.getKey())) {
							activity.dietFit = k.getValue();
						}

						if ("notFit".equals(k.getKey())) {
							activity.dietNotFit = k.getValue();
						}

						if ("curFlag".equals(k.getKey())) {
							activity.dietCurFlag = k.getValue();
						}

						if ("planType".equals(k.getKey())) {
							activity.dietPlanType = k.getValue();
						}

					}
					// The record is saved before it is applied to app state, and onResume runs
					// last so the screen shows the new values.
					activity.saveDietRecord();
					activity.applyDietToState();
					activity.onResume();
				} else if (activity.dietRequest.getResultMessage().equals("600")) {
					ToastUtil.showToast(activity.getContext(), "饮食无数据");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showToast(activity.getContext(), "获取数据失败，请重试");
			}

		}
		DatabaseManager manager = ScaleApplication.manager;
		manager.closeDatabase();
	}

}
