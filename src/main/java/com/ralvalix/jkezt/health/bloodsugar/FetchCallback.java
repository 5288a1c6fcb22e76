/*
 * Applies one page of fetched records to the history screen. Page 0 replaces the stored records,
 * while later pages are appended. The lists are then re-sorted, the adapter and chart refreshed,
 * and loading stopped.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class FetchCallback implements BsCallback {
	final FetchTask task;

	FetchCallback(FetchTask task) { this.task = task; }

	@Override
	public final void onFailure(CONNECTSTATE state) {
		// On failure the data is left as it was and only the loading state is ended.
		BsTread.stopLoading(task.tread);
	}

	@Override
	public final void onSuccess(List list, BsData showData) {
		// Page 0 is a fresh load, so earlier records are dropped first. For example, page 0 with
		// 20 items leaves 20 records, and a later page 1 with 20 more gives 40.
		if (task.pageIndex == 0) {
			task.tread.allData.removeAll(task.tread.allData);
		}
		task.tread.allData.addAll(list);
		Collections.sort(task.tread.allData, task.tread.dataHelper);
		task.tread.shownData.removeAll(task.tread.shownData);
		task.tread.shownData.addAll(task.tread.allData);
		task.tread.adapter.setItems(task.tread.shownData);
		BsTread.updateChart(task.tread, task.tread.shownData);
		if (task.pageIndex == 0) {
			// Only the first page schedules the scroll to the chart's end.
			BsTread.postScrollToEnd(task.tread, 10);
		}
		// false here, where EmptyFetchCallback passes true.
		BsAdapter.saveTimeChoiceFlag(task.tread, false);
		BsTread.stopLoading(task.tread);
	}
}
