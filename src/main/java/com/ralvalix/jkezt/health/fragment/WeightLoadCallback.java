/*
 * Receives the result of one paged weight-history request made by WeightLoadRunnable. Failures
 * show a toast chosen by connection state. Successes merge the page into the fragment's sorted
 * dataList, then use scrollDirection either to step the pager one page through WeightHandler or to
 * bind the current record straight into the result views. Every path that ends a request turns
 * pager scrolling back on and dismisses the loading dialog, so neither stays locked after a reply.
 */
package com.ralvalix.jkezt.health.fragment;

import com.ralvalix.jkezt.health.human.HumanCallback;
import com.ralvalix.jkezt.health.human.HumanData;
import com.ralvalix.jkezt.health.human.HumanViewBinder;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DialogUtils;

import java.util.Collections;
import java.util.List;

final class WeightLoadCallback implements HumanCallback {
    final WeightLoadRunnable loader;

    WeightLoadCallback(WeightLoadRunnable WeightLoadRunnable) {
        this.loader = WeightLoadRunnable;
    }

    @Override
    public final void onFailure(ConnectUtils.CONNECTSTATE connectstate) {
        // CONNECT_600 and CONNECT_601 get their own messages; every other state is reported as a
        // network problem.
        if (connectstate == ConnectUtils.CONNECTSTATE.CONNECT_600) {
            DialogUtils.showToastMessage(this.loader.fragment.getActivity(), "没有数据啦");
        }
        else if (connectstate==ConnectUtils.CONNECTSTATE.CONNECT_601) {
            DialogUtils.showToastMessage(this.loader.fragment.getActivity(), "不是我们的设备！");
        }else {
            DialogUtils.showToastMessage(this.loader.fragment.getActivity(), "请先检查网络");
        }
        // These two calls undo the locked, loading state for the failed request, just as the
        // success path does.
        loader.fragment.viewPager.setScanScroll(true);
        loader.fragment.loadingDialog.dismissProgress();
    }

    @Override
    public void onSuccess(List resultList, HumanData data) {
        // Page 0 is a fresh load: the list is emptied and the index reset before the new rows are
        // added, while later pages are appended to what is already there.
        if (loader.position == 0) {
            loader.fragment.dataList.removeAll(loader.fragment.dataList);
            WeightFragment.resetIndex(loader.fragment, 0);
        }
        loader.fragment.dataList.addAll(resultList);
        Collections.sort(loader.fragment.dataList, loader.fragment.comparator);

        // Read before any pager change, so the target page below is relative to the page on screen
        // when the data arrived.
        int currentIndex = loader.fragment.viewPager.getCurrentItem();
        // 分页器的逻辑
        if (loader.fragment.scrollDirection == 0) {
            // Direction 0 moves back one page: with current item 3 the message carries 2, and
            // WeightHandler calls setCurrentItem(2, true).
            WeightFragment.resetIndex(loader.fragment, 0);
            loader.fragment.pageOffset = 1;
            loader.fragment.pageExtra = loader.fragment.pagerAdapter.getAddFlag();
            loader.fragment.pagerAdapter.setFlags(loader.fragment.pageOffset, loader.fragment.pageExtra);
            loader.fragment.handler.sendEmptyMessage(currentIndex - 1);
        }else if (1 == loader.fragment.scrollDirection) {
            // Direction 1 takes the adapter's remove flag and steps forward, e.g. from item 3 to
            // item 4.
            loader.fragment.pageOffset = loader.fragment.pagerAdapter.getRemoveFlag();
            loader.fragment.pageExtra = 1;
            loader.fragment.pagerAdapter.setFlags(loader.fragment.pageOffset, loader.fragment.pageExtra);
            loader.fragment.handler.sendEmptyMessage(currentIndex + 1);
        }else {
            // With no direction recorded and nothing loaded there is nothing to bind, so the
            // request is closed at once.
            if (loader.fragment.dataList.size() == 0) {
                loader.fragment.viewPager.setScanScroll(true);
                loader.fragment.loadingDialog.dismissProgress();
                return;
            }
            HumanData item = (HumanData) loader.fragment.dataList.get(loader.fragment.currentIndex);
            HumanData next = null;
            if (loader.fragment.dataList.size() > 1) {
                next = (HumanData) loader.fragment.dataList.get(loader.fragment.currentIndex + 1);
            }
            loader.fragment.getActivity();
            // 绑定数据
            HumanViewBinder.bindData(item, loader.fragment.timeText, loader.fragment.stateText, loader.fragment.dialImage, loader.fragment.resultText, loader.fragment.typeText);
        }
        // Reached by both pager branches and by the binding branch.
        loader.fragment.viewPager.setScanScroll(true);
        loader.fragment.loadingDialog.dismissProgress();
    }
}
