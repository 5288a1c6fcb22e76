package com.ralvalix.jkezt.health.chol;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class CholLoadCallback implements CholCallback {
	private final CholLoadTask task;

	CholLoadCallback(final CholLoadTask task) {
		this.task = task;
	}

	@Override
	public void onLoadFailed(final CONNECTSTATE error) {
		task.tread.stopListLoading();
	}

	@Override
	public void onLoadSucceeded(final List<CholData> list, final CholData item) {
		// Page 0 is a fresh load, so rawList is cleared first. Other pages append to it. list
		// must not be null.
		if (task.page == 0) {
			task.tread.rawList.removeAll(task.tread.rawList);
		}
		task.tread.rawList.addAll(list);
		Collections.sort(task.tread.rawList, task.tread.dataStore);
		// dataList is rebuilt as a copy of the sorted rawList, so both hold the same order.
		task.tread.dataList.removeAll(task.tread.dataList);
		task.tread.dataList.addAll(task.tread.rawList);
		task.tread.listAdapter.updateData(task.tread.dataList, task.tread.cholType);
		task.tread.renderChart(task.tread.dataList);
		if (task.page == 0) {
			task.tread.scrollToLastDelayed(10);
		}
		CholAdapter.resetTimeChoiceFlag(task.tread, false);
		// stopListLoading runs on both the success and the failure path.
		task.tread.stopListLoading();
	}

}
