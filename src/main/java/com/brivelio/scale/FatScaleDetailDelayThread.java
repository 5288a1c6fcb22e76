package com.brivelio.scale;

import android.os.Message;

final class FatScaleDetailDelayThread extends Thread {

	private FatScaleDetailDelayHandler handler;

	FatScaleDetailDelayThread(FatScaleDetailDelayHandler paramFatScaleDetailDelayHandler) {
		this.handler = paramFatScaleDetailDelayHandler;
	}

	public final void run() {
		try {
			// Waits 500 ms, then messages updateHandler; an interrupt only cuts the wait short.
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message localMessage = new Message();
		this.handler.detail.updateHandler.sendMessage(localMessage);
	}
}
