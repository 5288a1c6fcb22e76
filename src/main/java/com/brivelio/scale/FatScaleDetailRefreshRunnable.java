/*
 * Runnable that rebuilds the detail screen's views by calling setupViews whenever it runs.
 */
package com.brivelio.scale;

final class FatScaleDetailRefreshRunnable implements Runnable {
	
	private FatScaleDetail detail;
	
	FatScaleDetailRefreshRunnable(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void run() {
		this.detail.setupViews();
	}
}
