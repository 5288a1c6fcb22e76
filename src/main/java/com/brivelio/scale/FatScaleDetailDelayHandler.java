package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class FatScaleDetailDelayHandler extends Handler {

	FatScaleDetail detail;

	FatScaleDetailDelayHandler(FatScaleDetail paramFatScaleDetail) {
		this.detail = paramFatScaleDetail;
	}

	public final void handleMessage(Message paramMessage) {
		// Any message starts a thread, so the 500 ms wait stays off this handler's thread.
		new FatScaleDetailDelayThread(this).start();
	}
}
