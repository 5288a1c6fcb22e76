/*
 * Merges a loaded page into the trend list: page 0 replaces the list and later pages append. The
 * list is then sorted, handed to the adapter and the chart is redrawn; onLoadComplete ends both
 * success and failure.
 */
package com.ralvalix.jkezt.health.human;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class HumanTreadLoadCallback implements HumanCallback {

	final HumanTreadLoadTask task;

	HumanTreadLoadCallback(HumanTreadLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onFailure(CONNECTSTATE state) {
		task.tread.onLoadComplete();
	}

	@Override
	public final void onSuccess(List list, HumanData entity) {
		if (task.page == 0) {
			// removeAll with the list itself empties it.
			task.tread.humanList.removeAll(task.tread.humanList);
		}

		task.tread.humanList.addAll(list);
		Collections.sort(task.tread.humanList, task.tread.comparator);
		task.tread.listAdapter.setData(task.tread.humanList);
		task.tread.refreshChart();
		if (task.page == 0) {
			// Only the first page schedules the delayed task.
			task.tread.scheduleDelayedTask(10);
		}
		task.tread.onLoadComplete();
	}

}
