/*
 * Handles a page of records loaded by BpTreadLoadRunnable for the portrait screen. Type 0 replaces
 * allData and schedules a scroll; other types append to it. In both cases the list is re-sorted by
 * dateComparator, copied into displayData, handed to the adapter and laid out again. Loading is
 * stopped on success and on failure alike.
 */
package com.ralvalix.jkezt.health.bp;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

/**
 * 加载当前日期的血压数据
 */
final class BpTreadLoadCallback implements BpCallback {

    final BpTreadLoadRunnable task;

    /**
     * 创建一个新的实例 BpTreadLoadCallback.
     */
    BpTreadLoadCallback(BpTreadLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void onFailure(CONNECTSTATE type) {
        task.tread.stopLoading();
    }

    @Override
    public void onSuccess(List<BpData> list, BpData data) {
        if (task.type == 0) {
            task.tread.allData.removeAll(task.tread.allData);
        }
        task.tread.allData.addAll(list);
        Collections.sort(task.tread.allData, task.tread.dateComparator);
        task.tread.displayData.removeAll(task.tread.displayData);
        task.tread.displayData.addAll(task.tread.allData);
        task.tread.adapter.setItems(task.tread.displayData);
        task.tread.setLayoutWidth(task.tread.displayData);
        if (task.type == 0) {
            task.tread.scheduleScroll(10);
        }
        // Clears the time choice flag, which month loads set to true.
        BpAdapter.saveTimeChoiceFlag(task.tread, false);

        task.tread.stopLoading();
    }
}
