/*
 * Scrolls the chart near its right end after the first page loads, when there are more than five
 * points; e.g. itemWidth 50 with 10 points scrolls to x 400.
 */
package com.ralvalix.jkezt.health.bloodsugar;

final class BsTreadScrollToEndRunnable implements Runnable{
	final BsTread tread;
	
	BsTreadScrollToEndRunnable(BsTread tread){
		this.tread = tread;
	}
	
	public final void run() {
        if (tread.loadingFirstPage && tread.shownData.size() > 5) {
            tread.scrollView.scrollTo((int)(tread.itemWidth * (tread.shownData.size() - 2)), 0);
        }
    }
}
