/*
 * Sleeps 500 ms off the main thread, then sends an empty message to the detail's updateHandler. An
 * interrupt only prints its trace, and the message is still sent.
 */
package com.brivelio.scale;

import android.os.Message;

final class FatScaleDetailDelayThread extends Thread {

	private FatScaleDetailDelayHandler handler;

	FatScaleDetailDelayThread(FatScaleDetailDelayHandler handler) {
		this.handler = handler;
	}

	public final void run() {
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message message = new Message();
		this.handler.detail.updateHandler.sendMessage(message);
	}
}
