/*
 * On each message, redraws the detail chart, then starts a thread that posts a horizontal scroll
 * to refreshHandler.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class FatScaleDetailScrollHandler extends Handler {
	
	FatScaleDetail detail;
	
	FatScaleDetailScrollHandler(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void handleMessage(Message msg) {
		this.detail.refreshChart();
		new FatScaleDetailScrollThread(this).start();
	}
}
