/*
 * Keeps the horizontal scroller in step while the user drags the list. A touch scroll sets
 * tread.selectedIndex to 2, and while it stays 2, each onScroll maps the list's scrolled distance
 * onto a horizontal position. selectedIndex and itemSpacing are shared with
 * HumanTreadScrollCallback, which sets selectedIndex to 1 when the horizontal scroller drives.
 * This keeps each side from echoing the other's scrolling back.
 */
package com.ralvalix.jkezt.health.human;

import android.widget.AbsListView;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;

final class HumanTreadListScrollListener implements AbsListView.OnScrollListener {
    final HumanTread tread;

    /**
     * itemwidth is multiplied by the record count to get the total length used in the ratio.
     */
    HumanTreadListScrollListener(HumanTread humantread, float itemwidth) {
        tread = humantread;
       itemWidth=itemwidth;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        new StringBuilder("listView scroll changed...scrollstate:")
                .append(scrollState);

        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            // Only a finger drag hands control to the list. Idle and fling leave selectedIndex as
            // it is, so a fling keeps the current driver.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                // 由列表驱动滚动
                tread.selectedIndex = 2;

            }

                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
        }
    }

    final float itemWidth;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

        if (2 == tread.selectedIndex) {
            // 计算水平滚动到的坐标
            float totaldistance = tread.humanList.size() * itemWidth;
            tread.itemSpacing = totaldistance;

            // 满足条件,则滚动水平滚动条
            {
                float invisibleDistance = totaldistance - DrawConstants.valueStep;
                float scrolledDistance = tread.getListScrollY();  // 算出滚动过的距离
                // 算出滚动距离占水平滚动条长度的比例
                float ratio = 1.0F - scrolledDistance / invisibleDistance;

                // The ratio scales the usable horizontal width, totalWidth minus
                // DrawConstants.minValue, into the x position passed to scrollTo.
                final int startX = (int) ((tread.totalWidth - DrawConstants.minValue) * ratio);
                tread.horizontalScroll.scrollTo(startX, 0);
            }
        }
    }
}
