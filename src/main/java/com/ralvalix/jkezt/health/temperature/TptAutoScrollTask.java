/*
 * When firstLoad is set and there are more than five items, scrolls the chart horizontally to
 * itemWidth times (count minus 2); for example, 10 items of width 50 scroll to x = 400.
 */
package com.ralvalix.jkezt.health.temperature;

final class TptAutoScrollTask implements Runnable {
    final TptTread tread;

    TptAutoScrollTask(TptTread tread) {
        this.tread = tread;
    }

    @Override
    public void run() {


        if (this.tread.firstLoad && this.tread.items.size() > 5) {
            int width = (int) (this.tread.itemWidth * (float) (this.tread.items.size() - 2));
            this.tread.scrollView.scrollTo(width, 0);
        }
    }
}
