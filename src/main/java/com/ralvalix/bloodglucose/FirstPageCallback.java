/*
 * Receives the first month of fetched records, stores them on the pager, and chains a second
 * month-list request whose results go to an OlderPageCallback. Failures are reported once to the
 * pager's more-callback.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.app.AppState;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.healthInformation.ResultListener;
import com.ralvalix.account.MonthListRequester;

import java.util.List;

final class FirstPageCallback implements ResultListener {
	private RecordPager owner;
	private final String startDate;

	FirstPageCallback(RecordPager pager, String start) {
		this.owner = pager;
		this.startDate = start;
	}

	@Override
	public final void onResult(int result, Object data) {
		if (result == 1) {
			owner.records = (List) data;
			owner.firstCount = owner.records.size();

			// The first cached record's note gives the range end. Characters 4 and 7 become dashes
			// and character 10 is dropped, so "AAAA/BB/CC?rest" turns into "AAAA-BB-CCrest".
			String endDate = ((BtbpSummary) AppState.bsDeviceManager.allRecords.get(0)).getNote();
			String month = endDate.substring(0, 4) + "-"
					+ endDate.substring(5, 7) + "-" + endDate.substring(8, 10)
					+ endDate.substring(11, endDate.length());

			OlderPageCallback callback = new OlderPageCallback(owner);
			MonthListRequester loader = new MonthListRequester(owner.context);
			loader.setMonthParams(2, startDate, month);
			loader.requestMonthList();
			loader.setHealthInfo(callback);
		} else if (result == 2) {
			// Result 2 reports status 2 and any other failure reports status 0. Both branches null
			// moreCallback after the call, so it fires at most once.
			if (owner.moreCallback != null) {
				owner.moreCallback.onStatus(2, 0);
				owner.moreCallback = null;
			}
		} else if (owner.moreCallback != null) {
			owner.moreCallback.onStatus(0, 0);
			owner.moreCallback = null;
		}
	}
}
