/*
 * Applies a page of records loaded for UaMain, reached through the owning UaFetchRunnable. A
 * result merges the list into main.records (replacing it on page 0) and sorts it with main's
 * timeComparator. Then, depending on scrollDirection, it moves the pager back, moves it forward,
 * or shows the first record directly. Both result and error end by re-enabling pager scrolling and
 * dismissing the progress dialog, so the screen is unlocked whichever way the load ends.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class UaResultDispatcher implements UaResultCallback {

    final UaFetchRunnable owner;

    UaResultDispatcher(final UaFetchRunnable owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ralvalix.jkezt.health.ua.UaResultCallback#onResult(java.util.List, com.ralvalix.jkezt.health.ua.UaData)
     */
    @Override
    public void onResult(final List list, final UaData uaData) {
        // Page 0 replaces the current records and resets pageIndex to 0. Other pages append to
        // what is already loaded.
        if (owner.page == 0) {
            // Removing the list from itself empties it before the first page is added.
            owner.main.records.removeAll(owner.main.records);
            owner.main.resetPageIndex(0);
        }

        // 更新数据
        owner.main.records.addAll(list);
        Collections.sort(owner.main.records, owner.main.timeComparator);
        UaApi.setTimeChoiceFlag(owner.main, false);
        // Direction 0 resets the index, takes the pager flags from getAddFlag and sends the
        // handler index - 1, so a current item of 3 sends 2. Direction 1 takes the flags from
        // getRemoveFlag and sends index + 1. Any other direction shows the first record together
        // with the record at pageIndex + 1 if there is one.
        final int index = owner.main.viewPager.getCurrentItem();
        if (owner.main.scrollDirection == 0) {
            owner.main.resetPageIndex(0);
            owner.main.pagerMode = 1;
            owner.main.pagerPosition = owner.main.pagerAdapter.getAddFlag();
            owner.main.pagerAdapter.setFlags(owner.main.pagerMode, owner.main.pagerPosition);
            owner.main.pageHandler.sendEmptyMessage(index - 1);
        } else if (1 == owner.main.scrollDirection) {
            owner.main.pagerMode = owner.main.pagerAdapter.getRemoveFlag();
            owner.main.pagerPosition = 1;
            owner.main.pagerAdapter.setFlags(owner.main.pagerMode, owner.main.pagerPosition);
            owner.main.pageHandler.sendEmptyMessage(index + 1);
        } else {
            if (owner.main.records.size() != 0) {
                owner.main.currentData = (UaData) owner.main.records.get(0);
                UaData nextData = null;
                // A next record is taken only when pageIndex + 1 is inside the list; for example,
                // 3 records and a pageIndex of 2 give no next record.
                if (owner.main.records.size() > 1 && (owner.main.pageIndex + 1) < owner.main.records.size()) {
                    nextData = (UaData) owner.main.records.get(owner.main.pageIndex + 1);
                }
                UaViewBinder.showResult(owner.main.currentData, nextData, owner.main.bsResultView,
                        owner.main.unitView, owner.main.targetView, owner.main.timeView, owner.main.pointerView,
                        owner.main.stateView);
            }
        }
        owner.main.viewPager.setScanScroll(true);
        owner.main.loadingHelper.dismissProgress();

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralvalix.jkezt.health.ua.UaResultCallback#onError(com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE)
     */
    @Override
    public void onError(final CONNECTSTATE state) {
        // 600 shows "no more data", 601 shows "not our device!", and anything else shows "please
        // check the network first".
        if (state == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(owner.main, "没有数据啦", Toast.LENGTH_SHORT).show();
        } else if (state == CONNECTSTATE.CONNECT_601) {
            Toast.makeText(owner.main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.main, "请先检查网络", Toast.LENGTH_SHORT).show();
        }

        owner.main.viewPager.setScanScroll(true);
        owner.main.loadingHelper.dismissProgress();
    }
}
