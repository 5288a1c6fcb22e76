/*
 * Receives the report result for a HaBs_Ass fragment and follows the same steps as
 * BpReportHandler, using that owner's fields. Items 0, 1 and 2 are read as week, month and
 * three-month figures through the keys totalCount, overproof, qnAvg, maxBds, minBds, morningAvg,
 * avgBds, acAvg and pbgAvg. Rates come from owner.httpHelper, and saveAssessment is called before
 * showAssessment. A zero arg1, code 600 or any exception shows a toast and falls back to
 * owner.assessData, and the database manager is closed after every message.
 */
package com.ralvalix.healthassessment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.db.ScaleApplication;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

/**
 * 血糖评估报告接收
 * 
 * @file BsReportHandler.java
 * 
 */
final class BsReportHandler extends Handler {

	/**
	 * Set once by the constructor; the handler reads requestTask, httpHelper, assessData and the
	 * rate views from it and writes the period fields back.
	 */
	private HaBs_Ass owner;

	BsReportHandler(HaBs_Ass owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		// arg1 of 0 is treated as a failed request; the toast is skipped when the owner is
		// detached, but showAssessment still runs.
		if (msg.arg1 == 0) {
			if (owner.getActivity() != null) Toast.makeText(owner.getActivity(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
			// 尝试读取本地的数据
			owner.showAssessment(owner.assessData);
		} else {
			try {

				// 获取数据
				if (owner.requestTask.getResultMessage().equals("200")) {

					List ls = owner.requestTask.getItems();

					// Indexes past 2 are ignored; a shorter list leaves the missing periods'
					// fields as they were.
					for (int i = 0; i < ls.size(); i++) {

						if (i == 0) {
							KeyValueStore kvs = (KeyValueStore) ls.get(0);
							owner.weekTestNumber = kvs.getValue("totalCount");
							owner.weekExcessiveNumber = kvs
									.getValue("overproof");
							owner.weekGoingBedAvg = kvs.getValue("qnAvg");
							owner.weekHighest = kvs.getValue("maxBds");
							owner.weekLowest = kvs.getValue("minBds");
							owner.weekEmptyAvg = kvs.getValue("morningAvg");
							owner.weekAvg = kvs.getValue("avgBds");
							owner.weekBeforeAvg = kvs.getValue("acAvg");
							owner.weekAfterAvg = kvs.getValue("pbgAvg");
						}
						if (i == 1) {
							KeyValueStore kvs = (KeyValueStore) ls.get(1);
							owner.monthTestNumber = kvs.getValue("totalCount");
							owner.monthExcessiveNumber = kvs
									.getValue("overproof");
							owner.monthGoingBedAvg = kvs.getValue("qnAvg");
							owner.monthHighest = kvs.getValue("maxBds");
							owner.monthLowest = kvs.getValue("minBds");
							owner.monthEmptyAvg = kvs.getValue("morningAvg");
							owner.monthAvg = kvs.getValue("avgBds");
							owner.monthBeforeAvg = kvs.getValue("acAvg");
							owner.monthAfterAvg = kvs.getValue("pbgAvg");
						}
						if (i == 2) {
							KeyValueStore kvs = (KeyValueStore) ls.get(2);
							owner.threeMonthsTestNumber = kvs
									.getValue("totalCount");
							owner.threeMonthsExcessiveNumber = kvs
									.getValue("overproof");
							owner.threeMonthsGoingBedAvg = kvs.getValue("qnAvg");
							owner.threeMonthsHighest = kvs.getValue("maxBds");
							owner.threeMonthsLowest = kvs.getValue("minBds");
							owner.threeMonthsEmptyAvg = kvs
									.getValue("morningAvg");
							owner.threeMonthsAvg = kvs.getValue("avgBds");
							owner.threeMonthsBeforeAvg = kvs.getValue("acAvg");
							owner.threeMonthsAfterAvg = kvs.getValue("pbgAvg");
						}

					}
					// 计算达标率

					if (owner.httpHelper.parseInt(owner.weekTestNumber) == 0) {
						// A test count that parses to 0 shows the slash placeholder and leaves the
						// rate field as it was.
						owner.weekSuccessRateView.setText("达标率     /");
					} else {
						// Rate = (1 - excessive / tests) * 100; for example, 2 excessive of 8
						// tests gives (1 - 0.25) * 100 = 75 before formatFloat.
						owner.weekSuccessRate = owner.httpHelper
								.formatFloat((1 - (owner.httpHelper
										.parseFloat(owner.weekExcessiveNumber)) / (owner.httpHelper
										.parseFloat(owner.weekTestNumber))) * 100);

					}

					if (owner.httpHelper.parseInt(owner.monthTestNumber) == 0) {
						owner.monthSuccessRateView.setText("达标率     /");
					} else {
						owner.monthSuccessRate = owner.httpHelper
								.formatFloat((1 - (owner.httpHelper
										.parseFloat(owner.monthExcessiveNumber)) / (owner.httpHelper
										.parseFloat(owner.monthTestNumber))) * 100);

					}

					if (owner.httpHelper.parseInt(owner.threeMonthsTestNumber) == 0) {
						owner.threeMonthsSuccessRateView.setText("达标率     /");
					} else {
						owner.threeMonthsSuccessRate = owner.httpHelper
								.formatFloat((1 - (owner.httpHelper
										.parseFloat(owner.threeMonthsExcessiveNumber)) / (owner.httpHelper
										.parseFloat(owner.threeMonthsTestNumber))) * 100);

					}
					// Called before showAssessment, in the same order as saveRecord and showRecord
					// in BpReportHandler.
					owner.saveAssessment();
					owner.showAssessment(owner.assessData);

				} else if (owner.requestTask.getResultMessage().equals("600")) {
					if (owner.getActivity() != null) Toast.makeText(owner.getActivity(), "无数据", Toast.LENGTH_SHORT).show();
					owner.showAssessment(owner.assessData);
				}

			} catch (Exception e) {
				// Any exception thrown above lands here, including one from a null result message,
				// and the owner's current assessData is shown instead.
				if (owner.getActivity() != null) Toast.makeText(owner.getActivity(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
				owner.showAssessment(owner.assessData);

			}
		}
		
			// Runs after every branch, including failures and result codes other than 200 and 600.
			if (ScaleApplication.manager != null) {
				ScaleApplication.manager.closeDatabase();
			}
	

	}

}
