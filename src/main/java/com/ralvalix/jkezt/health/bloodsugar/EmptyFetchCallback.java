/*
 * Handles the result of a fetch for a chosen month, merging any returned records into the history
 * list and chart and always closing the progress dialog.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class EmptyFetchCallback implements BsCallback {
	final BsTread tread;

	EmptyFetchCallback(BsTread tread) { this.tread = tread; }

	@Override
	public final void onFailure(CONNECTSTATE state) {
		// Only CONNECT_600 shows the no-data toast; other failure states close the dialog without
		// a message.
		if (state == CONNECTSTATE.CONNECT_600) {
			Toast.makeText(tread, "你选择的月份没有数据啦", Toast.LENGTH_SHORT).show();
		}
		tread.progressDialog.dismissProgress();
	}

	@Override
	public final void onSuccess(List list, BsData showData) {
		// An empty list leaves the lists, adapter and chart untouched, yet the scroll to showData
		// below still runs.
		if (list.size() != 0) {
			// New records are appended to allData rather than replacing it, then sorted with
			// dataHelper, and shownData is rebuilt as a full copy.
			tread.allData.addAll(list);
			Collections.sort(tread.allData, tread.dataHelper);
			tread.shownData.removeAll(tread.shownData);
			tread.shownData.addAll(tread.allData);
			tread.adapter.setItems(tread.shownData);
			BsTread.updateChart(tread, tread.shownData);
			BsAdapter.saveTimeChoiceFlag(tread, true);
		}
		BsTread.scrollToData(tread, showData);
		tread.progressDialog.dismissProgress();
	}
}
