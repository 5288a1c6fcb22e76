/*
 * On any message, starts a FatScaleDetailDelayThread, which waits half a second before messaging
 * the detail's updateHandler.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class FatScaleDetailDelayHandler extends Handler {

	FatScaleDetail detail;

	FatScaleDetailDelayHandler(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void handleMessage(Message msg) {
		new FatScaleDetailDelayThread(this).start();
	}
}
