/*
 * On the first load with more than five entries, scrolls the chart to itemScale × (size − 2); for
 * example, 10 entries at scale 100 give x = 800.
 */
package com.ralvalix.jkezt.health.ua;

final class UaTreadInitRunnable implements Runnable {
    final UaTread tread;

    UaTreadInitRunnable(UaTread tread) {
        this.tread = tread;
    }

    @Override
    public final void run() {
        if (tread.isInitialLoad && tread.treadList.size() > 5)
            tread.scrollView.scrollTo((int)(tread.itemScale * (tread.treadList.size() - 2)), 0);
    }
}
