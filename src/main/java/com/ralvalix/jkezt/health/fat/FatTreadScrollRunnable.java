/*
 * Moves the horizontal trend chart toward the newest records after a refreshing load.
 */
package com.ralvalix.jkezt.health.fat;

/**
 * 首次加载后把趋势图滚到最新的记录
 */
final class FatTreadScrollRunnable implements Runnable {
    final FatTread tread;

    FatTreadScrollRunnable(FatTread tread) {
        this.tread = tread;
    }

    @Override
    public final void run() {
        if (tread.isRefreshing && tread.dataList.size() > 5) {
            // For example, 10 records at an itemWidth of 100 scroll to x = 800, two item widths
            // before the end.
            tread.scrollView.scrollTo((int) (tread.itemWidth * (tread.dataList.size() - 2)), 0);
        }
    }
}
