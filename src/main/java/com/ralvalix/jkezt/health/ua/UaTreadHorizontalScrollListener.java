package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.RegionListener;

final class UaTreadHorizontalScrollListener implements RegionListener {
    final UaTread tread;

    UaTreadHorizontalScrollListener(UaTread uatread) {
        tread = uatread;
    }

    @Override
    public final void onComplete() {
        // Hands control back to the chart once its region change completes.
        tread.scrollDirection = 1;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onRegionChanged(int i, int j, int k, int l) {
        // Nothing to sync with an empty list or without horizontal movement.
        if (tread.treadList == null || tread.treadList.size() == 0)
            return;
        if (i == k) {
            return;
        } else {
            if (1 == tread.scrollDirection) {
                (new StringBuilder("hor onScroll x:")).append(i).append(" Y:").append(j).append(" oldx:").append(k).append(" oldy:").append(l);
                tread.itemWidth = tread.itemSpacing * tread.treadList.size();
                // E.g. chart moved 100 of 1000 total, list width 2000 scrolls the list 200,
                // opposite direction.
                int i1 = (int) (tread.itemWidth * (k - i) / tread.totalWidth);
                tread.listView.smoothScrollBy(i1, 10);
                return;
            }
        }
    }
}
