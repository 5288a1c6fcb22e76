/*
 * Scrolls the portrait chart near its end, but only while tread.isLoading is true and more than
 * five records are shown; e.g. itemWidth 100 with 10 records scrolls to 800.
 */
package com.ralvalix.jkezt.health.bp;

/**
 * 控制滚动
 */
final class BpTreadScrollRunnable implements Runnable {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadScrollRunnable.
     */
    BpTreadScrollRunnable(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void run() {
        if (tread.isLoading) {
            if (tread.displayData.size() > 5) {
                tread.scrollView.scrollTo(
                        (int) (tread.itemWidth * (tread.displayData.size() - 2)),
                        0);
            }
        }
    }
}
