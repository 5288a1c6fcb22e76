package com.ralvalix.userCenter;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.xmlparse.KeyValue;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.ScaleApplication;

import java.util.List;

/**
 * Copies the diet plan fields from a flat key/value reply into TodayTaskFragment.
 */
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
					// Keys may arrive in any order and unknown keys are ignored. A missing key
					// keeps the old field value, and a repeated key keeps its last value.
					for (KeyValue k : mKeyValues) {
						if (k.getKey().equals("id")) {
							activity.dietId = k.getValue();
						}

						if (k.getKey().equals("planName")) {
							activity.dietPlanName = k.getValue();
						}

						if (k.getKey().equals("fit")) {
							activity.dietFit = k.getValue();
						}

						if (k.getKey().equals("notFit")) {
							activity.dietNotFit = k.getValue();
						}

						if (k.getKey().equals("curFlag")) {
							activity.dietCurFlag = k.getValue();
						}

						if (k.getKey().equals("planType")) {
							activity.dietPlanType = k.getValue();
						}

					}
					// Runs only after every key has been read.
					activity.saveDietRecord();
					activity.applyDietToState();
					activity.onResume();
				} else if (activity.dietRequest.getResultMessage().equals("600")) {
					ToastUtil.showToast(activity.getContext(), "饮食无数据");
				}
			} catch (Exception e) {
			}

		}
		// Closes the shared database whatever the outcome.
		DatabaseManager manager = ScaleApplication.manager;
		manager.closeDatabase();
	}

}
