/*
 * Scrolls the detail screen from messages: arg2 1 scrolls the vertical view to y arg1, and any
 * other arg2 scrolls the horizontal view to x arg1.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class FatScaleDetailMessageHandler extends Handler {
	
	private FatScaleDetail detail;
	
	FatScaleDetailMessageHandler(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void handleMessage(Message msg) {
		if (msg.arg2 == 1) {
			this.detail.verticalScroll.scrollTo(0, msg.arg1);
		} else {
			this.detail.horizontalScroll.scrollTo(msg.arg1, 0);
		}
	}
}
