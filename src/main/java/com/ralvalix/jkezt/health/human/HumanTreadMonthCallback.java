/*
 * Appends a month query's records to the trend list without clearing it, re-sorts, and refreshes
 * the adapter and chart. It then scrolls to the returned record, and the loading dialog closes on
 * both success and failure.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class HumanTreadMonthCallback implements HumanCallback {

	final HumanTread main;

	HumanTreadMonthCallback(HumanTread main) {
		this.main = main;
	}

	@Override
	public final void onSuccess(List items, HumanData entity) {
		if (items.size() != 0) {
			main.humanList.addAll(items);
			Collections.sort(main.humanList, main.comparator);
			main.listAdapter.setData(main.humanList);
			main.refreshChart();
		}
		// This runs even when no items came back.
		main.scrollToRecord(entity);
		main.loadingDialog.dismissProgress();
	}

	@Override
	public final void onFailure(CONNECTSTATE state) {
		// Only CONNECT_600 shows the toast saying the chosen month has no data.
		if (state == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(main, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
		}
		main.loadingDialog.dismissProgress();
	}

}
