package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/**
 * Merges loaded records into the shown list and refreshes the list and chart.
 */
final class ConnectCallback implements Spo2hCallback {
    final ConnectTask task;

    ConnectCallback(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void onConnectStateChanged(CONNECTSTATE state) {
        // Any failure just ends the loading indicator. The current list stays as it is.
        task.thread.finishLoading();
    }

    @Override
    public void onDataLoaded(List<SPO2HData> dataList, SPO2HData itineray) {
        if (task.requestType == 0) {
            // A refresh empties the list in place, so the adapter keeps the same list object.
            task.thread.dataList.removeAll(task.thread.dataList);
        }
        task.thread.dataList.addAll(dataList);
        Collections.sort(task.thread.dataList, task.thread.loader);

        // After sorting, the first record gets the badge and the selection. This needs at least
        // one record in the list.
        task.thread.dataList.get(0).setBadge(1);
        task.thread.setSelectedIndex(0);
        task.thread.adapter.setItemsAndType(task.thread.dataList,
                task.thread.measureType);

        task.thread.showChart(task.thread.dataList);

        if (task.requestType == 0) {
            // Only a refresh schedules a chart update.
            task.thread.scheduleChartUpdate(10);
        }
        task.thread.finishLoading();
    }
}
