/*
 * Handles the result of a temperature data request made by TptMainController. On failure it shows
 * a toast chosen by connection state. On success it merges the new records into TptMain's list,
 * keeps them sorted, and then either pages the pager or redraws in place depending on
 * TptMain.loadDirection. Both paths end by re-enabling pager swiping and dismissing the progress
 * indicator.
 */
package com.ralvalix.jkezt.health.temperature;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class TptMainCallback implements TptDataCallback {
    final TptMainController controller;

    TptMainCallback(TptMainController owner) {
        this.controller = owner;
    }

    @Override
    public final void onConnectFailed(ConnectUtils.CONNECTSTATE state) {
        String message;
        TptMain target;
        // States 600 and 601 each get their own message, and any other state falls through to the
        // network-check message.
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            target = this.controller.main;
            message = "没有数据啦";
        } else if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            target = this.controller.main;
            message = "不是我们的设备！";
        } else {
            target = this.controller.main;
            message = "请先检查网络";
        }
        Toast.makeText(target, message, Toast.LENGTH_SHORT).show();
        // Re-enables swiping and hides the progress indicator, the same two steps the success path
        // ends with.
        this.controller.main.viewPager.setScanScroll(true);
        this.controller.main.loadingHelper.dismissProgress();
    }

    @Override
    public final void onDataLoaded(List items, TptData latest) {
        TptMain target;
        // Page 0 is a fresh load: old records are dropped and the position is reset before
        // merging. Later pages append to what is already there.
        if (controller.page == 0) {
            controller.main.records.removeAll(controller.main.records);
            controller.main.resetPosition(0);
        }
        controller.main.records.addAll(items);
        // Sorting after addAll keeps records ordered by main.comparator whichever page the items
        // came from, so lookups by position stay consistent.
        Collections.sort(controller.main.records, controller.main.comparator);
        TptApi.clearTimeChoiceFlag(controller.main, false);

        target = controller.main;
        // Read once, before any paging, so the handler message targets exactly one page away from
        // where the pager stood when the data arrived.
        int current = controller.main.viewPager.getCurrentItem();

        // Direction 0 steps the pager back one page and 1 steps it forward. Any other value
        // redraws in place from the first record. The previous record is read at position + 1
        // only when there are at least two.
        if (controller.main.loadDirection == 0) {
            controller.main.resetPosition(0);
            controller.main.loadState = 1;
            // State and index are stored on TptMain and passed to the adapter together, before the
            // page message is posted.
            controller.main.loadIndex = controller.main.pagerAdapter.getAddFlag();
            controller.main.pagerAdapter.setFlags(controller.main.loadState, controller.main.loadIndex);
            target.handler.sendEmptyMessage(current - 1);
        } else if (1 != controller.main.loadDirection) {
            if (target.records.size() != 0) {
                target.current = (TptData) target.records.get(0);
                TptData previous = target.records.size() > 1 ? (TptData) target.records.get(target.position + 1) : null;
                TptResultViewUpdater.updateTemperatureView(target.current, previous, target.resultView, target.unitView, target.timeView, target.pointer, target.targetValueView, target.stateView);
            }
        } else {
            // Going forward uses the adapter's remove flag as state and index 1, set on the
            // adapter before the message moves the pager to current + 1.
            target.loadState = target.pagerAdapter.getRemoveFlag();
            target.loadIndex = 1;
            target.pagerAdapter.setFlags(target.loadState, target.loadIndex);
            target.handler.sendEmptyMessage(current + 1);
        }
        // Runs for every direction, so the pager is unlocked and the spinner hidden even when
        // there are no records to draw.
        target.viewPager.setScanScroll(true);
        target.loadingHelper.dismissProgress();
    }
}
