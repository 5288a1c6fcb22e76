/*
 * Lets a drag on the trend list drive the horizontal chart. A touch scroll makes the list the
 * leader (scrollLeader 2), and while it leads, each onScroll maps the list offset to a chart
 * position.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

final class UaTreadScrollListener implements android.widget.AbsListView.OnScrollListener {
    final UaTread tread;
    final float scale;

    UaTreadScrollListener(UaTread tread, float scale) {
        this.tread = tread;
        this.scale = scale;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (2 == tread.scrollLeader) {
            tread.itemWidth = scale * tread.treadList.size();
            // The chart sits at totalWidth − minValue with the list at the top and at 0 when fully
            // scrolled; with 1000 px of chart travel and 600 px of list travel, an offset of 300
            // gives x = 500.
            int scrollX = (int) ((tread.totalWidth - DrawConstants.minValue) * (1.0F - UaTread.getListScrollY(tread) / (tread.itemWidth - DrawConstants.valueStep)));
            tread.scrollView.scrollTo(scrollX, 0);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        (new StringBuilder("listView scroll changed...scrollstate:")).append(scrollState);
        switch(scrollState) {
            default:
                return;

            case 2:
            case 0:
                return;

            // 1 is AbsListView's touch-scroll state; idle and fling keep the current leader.
            case 1:
                tread.scrollLeader = 2;
                return;
        }
    }
}
