/*
 * Merges a loaded page into the tread's lists. Page 0 first empties allItems; then the new records
 * are added, the whole list is sorted with dataHolder, copied into items, and pushed to the
 * adapter and the chart. Page 0 also schedules the auto-scroll. Both success and failure end with
 * stopLoading.
 */
package com.ralvalix.jkezt.health.temperature;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class TptLoadTaskCallback implements TptDataCallback {
    final TptLoadTask task;

    TptLoadTaskCallback(TptLoadTask  task){
        this.task = task;
    }
    @Override
    public void onConnectFailed(CONNECTSTATE state) {
        TptTread.stopLoading(this.task.tread);
    }

    @Override
    public void onDataLoaded(List<TptData> data, TptData tptData) {
        if (task.page == 0) {
            // Removing a list's own contents from itself empties it, so page 0 starts from the
            // server's data alone.
            task.tread.allItems.removeAll(this.task.tread.allItems);
        }

        task.tread.allItems.addAll(data);
        Collections.sort(this.task.tread.allItems, task.tread.dataHolder);
        task.tread.items.removeAll(task.tread.items);
        task.tread.items.addAll(task.tread.allItems);
        task.tread.adapter.setItems(task.tread.items);
        TptTread.showChart(task.tread, task.tread.items);
        if (task.page == 0) {
            TptTread.scheduleScroll(task.tread, 10);
        }
        // Clears the time-choice flag after every successful load.
        TptApi.clearTimeChoiceFlag(task.tread, false);
        TptTread.stopLoading(task.tread);
    }
}
