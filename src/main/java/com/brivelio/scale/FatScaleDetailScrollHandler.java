package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class FatScaleDetailScrollHandler extends Handler {
	
	FatScaleDetail detail;
	
	FatScaleDetailScrollHandler(FatScaleDetail paramFatScaleDetail) {
		this.detail = paramFatScaleDetail;
	}

	public final void handleMessage(Message paramMessage) {
		this.detail.refreshChart();
		// Redraws the chart first; the thread then queues the scroll afterward.
		new FatScaleDetailScrollThread(this).start();
	}
}
