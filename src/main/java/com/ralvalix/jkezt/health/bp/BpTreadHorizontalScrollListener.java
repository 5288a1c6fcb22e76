/*
 * Keeps the portrait list in step with horizontal scrolling of the chart. pageIndex, shared with
 * BpTreadScrollListener, records which view the user is driving. onComplete sets it to 1, and only
 * then do chart movements scroll the list.
 */
package com.ralvalix.jkezt.health.bp;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.RegionListener;

/**
 * 左右滚动事件处理
 */
final class BpTreadHorizontalScrollListener implements RegionListener {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadHorizontalScrollListener.
     */
    BpTreadHorizontalScrollListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onComplete() {
        tread.pageIndex = 1;
    }

    @Override
    @SuppressLint("NewApi")
    public void onRegionChanged(int x, int y, int preX,
                                int preY) {
        // With no data or no horizontal change there is nothing to follow.
        if (tread.displayData != null) {
            if (tread.displayData.size() == 0) {
                return;
            }
            if (x == preX) {
                return;
            }
            if (1 == tread.pageIndex) {
                new StringBuilder("hor onScroll x:").append(x).append(" Y:")
                        .append(y).append(" oldx:").append(preX)
                        .append(" oldy:").append(preY);
                tread.scrollOffset = tread.contentHeight * tread.displayData.size();

                // Scales the chart's horizontal step to the list's total height. E.g. 20 records
                // at 100 px give 2000, so when the chart moves 30 px left across a 1000 px width,
                // the list scrolls by 60 px; a move right gives a negative offset.
                int offsetX = (int) (tread.scrollOffset * (preX - x) / tread.contentWidth);

                tread.listView.smoothScrollBy(offsetX, 0);
            }
        }
    }
}
