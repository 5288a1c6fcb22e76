package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class FatScaleDetailMessageHandler extends Handler {
	
	private FatScaleDetail detail;
	
	FatScaleDetailMessageHandler(FatScaleDetail paramFatScaleDetail) {
		this.detail = paramFatScaleDetail;
	}

	public final void handleMessage(Message paramMessage) {
		// arg2 1 scrolls the vertical view to y = arg1; any other arg2 scrolls the horizontal view
		// to x = arg1.
		if (paramMessage.arg2 == 1) {
			this.detail.verticalScroll.scrollTo(0, paramMessage.arg1);
		} else {
			this.detail.horizontalScroll.scrollTo(paramMessage.arg1, 0);
		}
	}
}
