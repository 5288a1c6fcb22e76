/*
 * Lets the record list drive the chart. A touch scroll on the list sets mPageIndex to 2. While it
 * stays 2, every scroll event sets mDownX from scale and the record count and asks the thread to
 * move the chart to match.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final Spo2hThread thread;
    final float scale;

    ScrollStateListener(Spo2hThread thread, float scale) {
        this.thread = thread;
        // Multiplier applied to the record count to get the chart's X offset.
        this.scale = scale;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // mPageIndex 2 means the list is driving the scroll. ScrollListener switches it back to 1.
        if (2 == thread.mPageIndex) {
            // X axis displacement
            thread.mDownX = scale * thread.mDataList.size();
            thread.syncChartScroll();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        new StringBuilder("listView scroll changed...scrollstate:")
                .append(scrollState);
        switch (scrollState) {
            // Fling and idle leave the scroll source unchanged. Only a finger drag hands it to the
            // list.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                thread.mPageIndex = 2;
                break;
            default:
                break;
        }
    }
}
