/*
 * Handles the outcome of a fat-data load for the activity reached through the task. A failure
 * shows a toast chosen by connection state. A success either replaces the list (load type 0) or
 * appends to it, then sorts it and sets up pending pages and a handler message that depend on the
 * paging mode FatMainPageChangeListener last recorded. Both paths end by re-enabling paging and
 * dismissing the loading dialog.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class FatMainDataCallback implements FatCallback {
    final DelayedLoadTask presenter;

    FatMainDataCallback(DelayedLoadTask task) {
        presenter = task;
    }

    @Override
    public final void onConnectStateError(ConnectUtils.CONNECTSTATE connectstate) {
        // CONNECT_600 is shown as "no more data" and every other state as a network problem.
        if(connectstate == ConnectUtils.CONNECTSTATE.CONNECT_600) {
        	 Toast.makeText(presenter.fatMain,"没有数据啦",
                     Toast.LENGTH_SHORT).show();
        }else {
        	 Toast.makeText(presenter.fatMain,"请先检查网络",
                     Toast.LENGTH_SHORT).show();
        }
                
        // Paging is re-enabled on failure too, so the pager never stays unscrollable after a
        // failed load.
        presenter.fatMain.viewPager.setScanScroll(true);

        presenter.fatMain.loadingDialog.dismissLoading();
    }

    @Override
    public final void onDataLoaded(List fatDatas, FatData data) {
        if (presenter.loadType == 0) {
            // Removing the list from itself empties it, so load type 0 starts from a blank list
            // before the new records are added.
            presenter.fatMain.dataList.removeAll(presenter.fatMain.dataList);
            FatMain.loadPage(presenter.fatMain, 0);
        }
        presenter.fatMain.dataList.addAll(fatDatas);
        // Sorting after appending keeps the list in dateComparator order whatever order the records
        // arrived in.
        Collections.sort(presenter.fatMain.dataList, presenter.fatMain.dateComparator);

        int currentPage = presenter.fatMain.viewPager.getCurrentItem();
        // Mode 0 follows a forward swipe: it reloads page 0, marks page 1 pending with the
        // adapter's count and posts currentPage - 1 as the message, so currentPage 3 sends 2.
        if (presenter.fatMain.mode == 0) {
            FatMain.loadPage(presenter.fatMain, 0);
            presenter.fatMain.pendingPage = 1;
            presenter.fatMain.pendingCount = presenter.fatMain.pagerAdapter.getPendingCount();
            presenter.fatMain.pagerAdapter.setPending(presenter.fatMain.pendingPage,
                    presenter.fatMain.pendingCount);
            presenter.fatMain.handler.sendEmptyMessage(currentPage - 1);
        } else if (1 == presenter.fatMain.mode) {
            presenter.fatMain.pendingPage = presenter.fatMain.pagerAdapter.getPendingPage();
            presenter.fatMain.pendingCount = 1;
            presenter.fatMain.pagerAdapter.setPending(presenter.fatMain.pendingPage,
                    presenter.fatMain.pendingCount);
            presenter.fatMain.handler.sendEmptyMessage(currentPage + 1);
        } else if (presenter.fatMain.dataList.size() != 0) {
            presenter.fatMain.dataList.get(presenter.fatMain.pageIndex);
            if (presenter.fatMain.dataList.size() > 1) {
                presenter.fatMain.dataList.get(presenter.fatMain.pageIndex + 1);
            }
        }
        presenter.fatMain.viewPager.setScanScroll(true);

        presenter.fatMain.loadingDialog.dismissLoading();
    }
}
