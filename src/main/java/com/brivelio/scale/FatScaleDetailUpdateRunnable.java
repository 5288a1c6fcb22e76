/*
 * Reloads the detail screen's records from AppState.deviceList, redraws the chart, then moves to
 * the position held in AppState.pendingCount.
 */
package com.brivelio.scale;

import com.ralvalix.app.AppState;

final class FatScaleDetailUpdateRunnable implements Runnable {
	
	private FatScaleDetail detail;
	
	FatScaleDetailUpdateRunnable(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void run() {
		this.detail.records = AppState.deviceList;
		this.detail.refreshChart();
		this.detail.updatePosition(AppState.pendingCount);
	}
}
