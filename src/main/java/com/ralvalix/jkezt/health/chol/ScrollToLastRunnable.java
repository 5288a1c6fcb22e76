/*
 * Scrolls CholTread's chart near its end, but only while loading is set and there are more than
 * five records.
 */
package com.ralvalix.jkezt.health.chol;

final class ScrollToLastRunnable implements Runnable {
	private final CholTread tread;

	ScrollToLastRunnable(final CholTread tread) {
		this.tread = tread;
	}

	@Override
	public void run() {
		if (tread.loading) {
			if (tread.dataList.size() > 5) {
				// The offset is pixelsPerItem times (size - 2). For example, 10 records at 120 px
				// scroll to 960.
				tread.horizontalScrollView.scrollTo((int) (tread.pixelsPerItem * (tread.dataList.size() - 2)), 0);
			}
		}
	}

}
