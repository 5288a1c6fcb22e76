/*
 * Receives the outcome of the report request started by BpAssessFragment and turns it into stored
 * and displayed figures. On success (arg1 non-zero and result message 200), it copies the nine
 * keyed values of items 0, 1 and 2 into the fragment's week, month and three-month fields and
 * derives each period's rate. It then calls saveRecord before showRecord. On failure, code 600 or
 * any exception, it shows a short toast and falls back to the fragment's current warningSettings.
 * The database manager is closed after every message.
 */
package com.ralvalix.healthassessment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ralvalix.db.ScaleApplication;
import com.ralvalix.xmlparse.KeyValueStore;

import java.util.List;

/**
 * 血压评估报告接收
 * 
 * @file BpReportHandler.java
 * 
 */
final class BpReportHandler extends Handler {

	/** 上下文 **/
	private BpAssessFragment owner;

	BpReportHandler(BpAssessFragment activity) {
		super();
		this.owner = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// arg1 of 0 is treated as a failed request.
		if (msg.arg1 == 0) {
			// getActivity is null once the fragment is detached, so only the toast is skipped
			// then; showRecord still runs.
			if (owner.getActivity() != null) Toast.makeText(owner.getActivity(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
			//尝试读取本地的数据
			owner.showRecord(owner.warningSettings);
		} else {

			// 获取数据
			try {

				// A result message other than 200 or 600 leaves the views as they are.
				if (owner.request.getResultMessage().equals("200")) {

					List ls = owner.request.getItems();

					// Only items 0 to 2 are read; with fewer items, the missing periods keep their
					// earlier values.
					for (int i = 0; i < ls.size(); i++) {

						if (i == 0) {
							KeyValueStore kvs = (KeyValueStore) ls.get(0);
							owner.weekTotalCount = kvs.getValue("totalCount");
							owner.weekOverproof = kvs.getValue("overproof");
							owner.weekAvgPm = kvs.getValue("avgPm");
							owner.weekMaxPcp = kvs.getValue("maxPcp");
							owner.weekMinPcp = kvs.getValue("minPcp");
							owner.weekAvgPcp = kvs.getValue("avgPcp");
							owner.weekMaxPdp = kvs.getValue("maxPdp");
							owner.weekMinPdp = kvs.getValue("minPdp");
							owner.weekAvgPdp = kvs.getValue("avgPdp");
						}
						if (i == 1) {
							KeyValueStore kvs = (KeyValueStore) ls.get(1);
							owner.monthTotalCount = kvs.getValue("totalCount");
							owner.monthOverproof = kvs.getValue("overproof");
							owner.monthAvgPm = kvs.getValue("avgPm");
							owner.monthMaxPcp = kvs.getValue("maxPcp");
							owner.monthMinPcp = kvs.getValue("minPcp");
							owner.monthAvgPcp = kvs.getValue("avgPcp");
							owner.monthMaxPdp = kvs.getValue("maxPdp");
							owner.monthMinPdp = kvs.getValue("minPdp");
							owner.monthAvgPdp = kvs.getValue("avgPdp");
						}
						if (i == 2) {
							KeyValueStore kvs = (KeyValueStore) ls.get(2);
							owner.threeMonthTotalCount = kvs
									.getValue("totalCount");
							owner.threeMonthOverproof = kvs
									.getValue("overproof");
							owner.threeMonthAvgPm = kvs.getValue("avgPm");
							owner.threeMonthMaxPcp = kvs.getValue("maxPcp");
							owner.threeMonthMinPcp = kvs.getValue("minPcp");
							owner.threeMonthAvgPcp = kvs.getValue("avgPcp");
							owner.threeMonthMaxPdp = kvs.getValue("maxPdp");
							owner.threeMonthMinPdp = kvs.getValue("minPdp");
							owner.threeMonthAvgPdp = kvs.getValue("avgPdp");

						}

					}

					// A count that parses to 0 leaves the rate field unchanged. Otherwise rate =
					// (1 - overproof / total) * 100; for example, 3 overproof of 20 gives (1 -
					// 0.15) * 100 = 85 before formatFloat. The text set here is replaced by
					// showRecord below.
					if (owner.rateCalculator.parseInt(owner.weekTotalCount) == 0) {
						owner.weekRateText.setText("达标率     /");
					} else {
						owner.weekRate = owner.rateCalculator
								.formatFloat((1 - (owner.rateCalculator.parseFloat(owner.weekOverproof)) / (owner.rateCalculator.parseFloat(owner.weekTotalCount))) * 100);

					}

					if (owner.rateCalculator.parseInt(owner.monthTotalCount) == 0) {
						owner.monthRateText.setText("达标率     /");
					} else {
						owner.monthRate = owner.rateCalculator
								.formatFloat((1 - (owner.rateCalculator
										.parseFloat(owner.monthOverproof)) / (owner.rateCalculator
										.parseFloat(owner.monthTotalCount))) * 100);

					}

					if (owner.rateCalculator.parseInt(owner.threeMonthTotalCount) == 0) {
						owner.threeMonthRateText.setText("达标率     /");
					} else {
						owner.threeMonthRate = owner.rateCalculator
								.formatFloat((1 - (owner.rateCalculator
										.parseFloat(owner.threeMonthOverproof)) / (owner.rateCalculator
										.parseFloat(owner.threeMonthTotalCount))) * 100);

					}

					
					//回写资料
					owner.saveRecord();
					// saveRecord has to run first: it creates warningSettings when none exists and
					// fills it, so showRecord renders the figures just received.
					owner.showRecord(owner.warningSettings);


				} else if (owner.request.getResultMessage().equals("600")) {

					if (owner.getActivity() != null) Toast.makeText(owner.getActivity(), "无数据", Toast.LENGTH_SHORT)
							.show();
					owner.showRecord(owner.warningSettings);
				}

			} catch (Exception e) {
				// Any exception thrown above lands here, including one from a null result message,
				// which then falls back to the stored figures.
				if (owner.getActivity() != null) Toast.makeText(owner.getActivity(), "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
				//尝试读取本地的数据
				owner.showRecord(owner.warningSettings);

			}

		}
		// Runs after every branch, including failures and unrecognised result codes.
		if (ScaleApplication.manager != null) {
			ScaleApplication.manager.closeDatabase();
		}

	}

}
