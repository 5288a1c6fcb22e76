package com.ralvalix.jkezt.health.spo2h;

/**
 * Scrolls the trend chart to its end.
 */
final class ScrollToRunnable implements Runnable {
    final Spo2hThread thread;

    ScrollToRunnable(Spo2hThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // 5000 is beyond the 4000 px chart width set in showChart.
        thread.mBsTreadView.scrollTo(5000, 0);
    }
}
