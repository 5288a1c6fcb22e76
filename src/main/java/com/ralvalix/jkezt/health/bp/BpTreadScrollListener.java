/*
 * Keeps the chart in step with vertical scrolling of the portrait list. A touch scroll sets the
 * shared pageIndex to 2, and only then does each scroll event move the chart;
 * BpTreadHorizontalScrollListener sets it to 1 for the opposite direction.
 */
package com.ralvalix.jkezt.health.bp;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

/**
 * 上下滚动监听事件
 */
final class BpTreadScrollListener implements OnScrollListener {

    final BpTread tread;
    final float scale;

    /**
     * 创建一个新的实例 BpTreadScrollListener.
     */
    BpTreadScrollListener(BpTread tread, float scale) {
        this.tread = tread;
        this.scale = scale;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (2 == tread.pageIndex) {
            tread.scrollOffset = scale * tread.displayData.size();

            // value is the fraction of the scrollable height already passed: the total height is
            // scale per record, less the visible height DrawConstants.valueStep.
            float value = 1.0f
                    * tread.getListScrollY()
                    / (tread.scrollOffset - DrawConstants.valueStep);
            // The top of the list maps to the far end of the chart's scroll range. E.g. 20 records
            // at scale 100 with valueStep 600 leave 1400 px, so scrollY 700 gives 0.5, and a 2000
            // px chart with minValue 500 scrolls to 750.
            int x = (int) ((tread.contentWidth - DrawConstants.minValue) * (1 - value));
            tread.scrollView.scrollTo(x, 0);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        new StringBuilder("listView scroll changed...scrollstate:")
                .append(scrollState);
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 触摸滚动
                tread.pageIndex = 2;
                break;
            // Fling and idle keep the current pageIndex, so a fling that began as a touch scroll
            // still drives the chart.
            case OnScrollListener.SCROLL_STATE_FLING:// 被甩动
                break;
            case SCROLL_STATE_IDLE: // 静止
                break;
            default:
                break;
        }
    }
}
