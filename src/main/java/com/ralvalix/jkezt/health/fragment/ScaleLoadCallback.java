/*
 * Receives the result of a ScaleLoadTask fetch for ScaleFragment. On a connection error it shows a
 * toast that matches the state. On success it merges the page into fatList, keeps the list sorted
 * and then either moves the pager one page through pageHandler or redraws the entry at dataIndex.
 * Both paths end by turning swiping back on and dismissing the progress dialog that the load left
 * showing.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.fat.FatCallback;
import com.ralvalix.jkezt.health.fat.FatData;
import com.ralvalix.jkezt.health.fat.FatViewHelper;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DialogUtils;

import java.util.Collections;
import java.util.List;

final class ScaleLoadCallback implements FatCallback {
    final ScaleLoadTask task;

    ScaleLoadCallback(ScaleLoadTask loadTask) {
        task = loadTask;
    }

    @Override
    public final void onConnectStateError(ConnectUtils.CONNECTSTATE result) {

        // 600 and 601 are tested in separate ifs, but a state matches at most one of the three, so
        // at most one toast shows; any other state shows none.
        if (result == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            DialogUtils.showToastMessage(task.fragment.getActivity(), "没有数据啦");
        }
        if (result == ConnectUtils.CONNECTSTATE.CONNECT_601) {
            DialogUtils.showToastMessage(task.fragment.getActivity(), "不是我们的设备！");
        } else if (result == ConnectUtils.CONNECTSTATE.CONNECT_ERROR) {
            DialogUtils.showToastMessage(task.fragment.getActivity(), "请检查网络或查看是否登录");
        }

        // Runs for every error state, so a failed load never leaves the pager locked or the dialog
        // open.
        task.fragment.viewPager.setScanScroll(true);
        task.fragment.loadingDialog.dismissProgress();
    }

    @Override
    public final void onDataLoaded(List list, FatData data) {

        if (task.position == 0) {

            // Position 0 is a fresh first page: removeAll on the list itself empties it, and the
            // page is reset before the new entries are appended.
            task.fragment.fatList.removeAll(task.fragment.fatList);
            ScaleFragment.resetPage(task.fragment, 0);

        }

        task.fragment.fatList.addAll(list);
        // 排序
        Collections.sort(task.fragment.fatList, task.fragment.comparator);
        // Read after sorting and before any move, so the handler's target is one page away from
        // where the pager stands now; from page 5000, case 0 targets 4999 and case 1 targets 5001.
        int pageIndex = task.fragment.viewPager.getCurrentItem();

        // slideDirection 0 moves the pager to the item before the current one, and 1 to the item
        // after. Any other value rebinds the entry at dataIndex in place.
        switch (task.fragment.slideDirection){
            case 0:
                ScaleFragment.resetPage(task.fragment, 0);
                // prePage and focusPage are stored on the fragment and handed to the adapter
                // before the pager moves.
                task.fragment.prePage = 1;
                task.fragment.focusPage = task.fragment.pagerAdapter.getAddFlag();
                task.fragment.pagerAdapter.setFlags(task.fragment.prePage, task.fragment.focusPage);
                // The target page travels as the message's what value, and ScalePageHandler turns
                // it into an animated setCurrentItem.
                task.fragment.pageHandler.sendEmptyMessage(pageIndex - 1);
                break;
            case 1:
                task.fragment.prePage = task.fragment.pagerAdapter.getRemoveFlag();
                task.fragment.focusPage = 1;
                task.fragment.pagerAdapter.setFlags(task.fragment.prePage, task.fragment.focusPage);
                task.fragment.pageHandler.sendEmptyMessage(pageIndex + 1);

                break;
            default:
                if (task.fragment.fatList.size() != 0) {
                    // The emptiness check covers only index 0, so dataIndex must lie within
                    // fatList here, and dataIndex + 1 as well when the list has more than one
                    // entry.
                    FatData current = (FatData) task.fragment.fatList.get(task.fragment.dataIndex);
                    task.fragment.currentData = current;
                    if (task.fragment.fatList.size() > 1){
                        FatData next = (FatData) task.fragment.fatList.get(task.fragment.dataIndex + 1);
                    }
                    task.fragment.getActivity();
                    FatViewHelper.bindFatViews(current, task.fragment.weightText,
                            task.fragment.dialImage,
                            task.fragment.timeText,
                            task.fragment.fatText,
                            task.fragment.typeText,
                            task.fragment.stateText,
                            task.fragment.scoreText);
                }
                break;
        }


        // Runs after every branch, matching the error path.
        task.fragment.viewPager.setScanScroll(true);
        task.fragment.loadingDialog.dismissProgress();
    }
}
