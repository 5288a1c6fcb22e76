/*
 * Applies a loaded page of records to the shared Spo2hThread. It replaces or extends mDataList,
 * sorts it, marks the first record as selected, refreshes the list and the chart, and ends the
 * loading state. A connect-state change only ends loading.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class ConnectCallback implements Spo2hCallback {
    final ConnectTask task;

    ConnectCallback(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void onConnectStateChanged(CONNECTSTATE state) {
        Spo2hThread.finishLoading(task.thread);
    }

    @Override
    public void onDataLoaded(List<SPO2HData> dataList, SPO2HData queryData) {
        if (task.requestType == 0) {
            // Request type 0 is a fresh load, so the old records are dropped. Any other type keeps
            // them and appends the new page.
            task.thread.mDataList.removeAll(task.thread.mDataList);
        }
        task.thread.mDataList.addAll(dataList);
        Collections.sort(task.thread.mDataList, task.thread.mDataTimeUtil);

        // After sorting, index 0 is the newest record and gets badge 1 as the selected row. The
        // list must not be empty at this point.
        task.thread.mDataList.get(0).setBadge(1);
        Spo2hThread.resetSelection(task.thread, 0);
        task.thread.mBoListAdapterCopy.setItemsAndType(task.thread.mDataList,
                task.thread.mSleepType);

        task.thread.showChart(task.thread.mDataList);

        // Only a fresh load jumps the chart to its end.
        if (task.requestType == 0) {
            Spo2hThread.scrollChartToEnd(task.thread, 10);
        }
        Spo2hThread.finishLoading(task.thread);
    }
}
