/*
 * Drives the list from the horizontal scroller. onComplete sets tread.selectedIndex to 1, and
 * while it is 1, each horizontal move scrolls the list by a proportional distance. selectedIndex
 * and itemSpacing are shared with HumanTreadListScrollListener, which uses 2 when the list drives
 * instead.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.RegionListener;

final class HumanTreadScrollCallback implements RegionListener {
    final HumanTread tread;

    HumanTreadScrollCallback(HumanTread humantread) {
        tread = humantread;
    }

    @Override
    public void onComplete() {
       // 由水平滚动条驱动滚动
       tread.selectedIndex = 1;
    } 

    @SuppressLint("NewApi")

    @Override
    public void onRegionChanged(int x, int y, int oldX, int oldY) {

        // Nothing happens before the record list exists, when it is empty, or when x has not
        // changed.
        if (tread.humanList == null) return; // 列表还没生成,先返回
        if (tread.humanList.size() == 0) return;
        if (x == oldX) return;

        if (1 == tread.selectedIndex) {

            new StringBuilder("hor onScroll")
                    .append(" x:").append(x)
                    .append(" Y:").append(y).append(" oldx:").append(oldX)
                    .append(" oldy:").append(oldY);

            float totaldistance = tread.humanList.size() * (tread.itemHeight);

            // 算出水平滚动条滚动的距离
            float  deltaX = oldX - x;
            tread.itemSpacing = totaldistance;

            // 满足条件,则listview进行滚动
            {
                // 根据水平滚动条的比例,算出listview总长度的移动距离
                int listDistance = (int) (tread.itemSpacing * deltaX / tread.totalWidth);
                // 滚动listview
                tread.listView.smoothScrollBy(listDistance, 10);
            }
        }
    }
}
