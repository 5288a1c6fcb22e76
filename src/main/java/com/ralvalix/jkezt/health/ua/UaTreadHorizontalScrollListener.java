/*
 * Lets horizontal chart scrolling drive the trend list. UaTread.scrollLeader picks which view
 * leads: onComplete sets it to 1, and UaTreadScrollListener sets it to 2 when the list is dragged.
 * Only the leader moves the other view, so the two don't keep re-triggering each other.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.RegionListener;

final class UaTreadHorizontalScrollListener implements RegionListener {
    final UaTread tread;

    UaTreadHorizontalScrollListener(UaTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onComplete() {
        tread.scrollLeader = 1;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onRegionChanged(int x, int y, int oldX, int oldY) {
        if (tread.treadList == null || tread.treadList.size() == 0)
            return;
        if (x == oldX) {
            return;
        } else {
            if (1 == tread.scrollLeader) {
                (new StringBuilder("hor onScroll x:")).append(x).append(" Y:").append(y).append(" oldx:").append(oldX).append(" oldy:").append(oldY);
                tread.itemWidth = tread.itemSpacing * tread.treadList.size();
                // The shift is scaled by list height over chart width: 10 rows of 150 px give
                // 1500, and moving x from 300 to 200 on a 1000 px chart scrolls the list by 150.
                int scrollY = (int) (tread.itemWidth * (oldX - x) / tread.totalWidth);
                tread.listView.smoothScrollBy(scrollY, 10);
                return;
            }
        }
    }
}
