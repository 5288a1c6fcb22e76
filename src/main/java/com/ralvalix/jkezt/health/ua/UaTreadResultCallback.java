/*
 * Applies one page result from UaTreadLoadTask to the trend screen. Both outcomes end with
 * UaTread.stopLoading. On success, dataList is merged, sorted with treadHelper and copied into
 * treadList, which the adapter and the chart view then show.
 */
package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class UaTreadResultCallback implements UaResultCallback {
    final UaTreadLoadTask task;

    UaTreadResultCallback(UaTreadLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onError(ConnectUtils.CONNECTSTATE state) {
        UaTread.stopLoading(task.tread);
    }

    @Override
    public final void onResult(List list, UaData data) {
        // Page 0 replaces the loaded data; other pages append to it.
        if (task.pageNo == 0)
            task.tread.dataList.removeAll(task.tread.dataList);
        task.tread.dataList.addAll(list);
        // Sorting after each merge keeps dataList ordered in whatever order the pages arrive.
        Collections.sort(task.tread.dataList, task.tread.treadHelper);
        // removeAll of the list itself empties it, so treadList ends as a copy of dataList and
        // both hold the same records.
        task.tread.treadList.removeAll(task.tread.treadList);
        task.tread.treadList.addAll(task.tread.dataList);
        task.tread.adapter.setList(task.tread.treadList);
        UaTread.updateThreadView(task.tread, task.tread.treadList);
        if (task.pageNo == 0)
            UaTread.postDelayedTask(task.tread, 10);
        UaApi.setTimeChoiceFlag(task.tread, false);
        UaTread.stopLoading(task.tread);
    }
}
