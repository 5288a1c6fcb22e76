/*
 * Reacts to changes in the chart region. While the chart is the scroll source (mPageIndex 1), it
 * recomputes mDownX from the item height and the record count. onComplete hands control back to
 * the chart.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.callback.RegionListener;

final class ScrollListener implements RegionListener {
    final Spo2hThread thread;

    ScrollListener(Spo2hThread thread) {
        this.thread = thread;
    }

    @Override
    public void onRegionChanged(int left, int right, int oldLeft, int oldRight) {
        // With no records, or no horizontal movement, there is nothing to sync.
        if (thread.mDataList == null || thread.mDataList.size() == 0
                || left == oldLeft) {
            return;
        }

        if (1 == thread.mPageIndex) {
            // Calculate X offset

            new StringBuilder("hor onScroll x:").append(left).append(" Y:")
                    .append(right).append(" oldx:").append(oldLeft)
                    .append(" oldy:").append(oldRight);
            // Example: 50-pixel items and 20 records give 1000.
            thread.mDownX = thread.mDownY * thread.mDataList.size();

        }
    }

    @Override
    public void onComplete() {
        thread.mPageIndex = 1;
    }
}
