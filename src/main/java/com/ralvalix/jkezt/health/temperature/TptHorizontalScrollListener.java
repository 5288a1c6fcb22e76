/*
 * Mirrors horizontal chart scrolling onto the list, but only while currentIndex is 1; onComplete
 * sets that value. Each horizontal move is scaled into a list scroll distance.
 */
package com.ralvalix.jkezt.health.temperature;

import android.annotation.SuppressLint;

import com.ralvalix.jkezt.callback.RegionListener;

final class TptHorizontalScrollListener implements RegionListener {
    final TptTread tread;

    TptHorizontalScrollListener(TptTread tread) {
        this.tread = tread;
    }

    @Override
    public void onComplete() {
        this.tread.currentIndex = 1;
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onRegionChanged(int x, int y, int oldX, int oldY) {
        if (tread.items != null) {
            if (tread.items.size() == 0) {
                return;
            }
            if (x == oldX) {
                return;
            }

            if (1 == this.tread.currentIndex) {
                (new StringBuilder("hor onScroll x:")).append(x).append(" Y:").append(y).append(" oldx:").append(oldX).append(" oldy:").append(oldY);
                this.tread.touchStartX = (float) tread.items.size() * tread.touchLastX;
                // The full list height (item count times row height) is scaled by the horizontal
                // delta over contentWidth. For example, 10 items of 100 give 1000; moving from
                // x=300 to x=200 with contentWidth 500 gives 1000 × 100 / 500 = 200 pixels.
                int newOffset = (int) (this.tread.touchStartX * (float) (oldX - x) / this.tread.contentWidth);
                this.tread.listView.smoothScrollBy(newOffset, 10);
            }
        }
    }
}
