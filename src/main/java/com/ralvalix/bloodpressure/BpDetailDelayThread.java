/*
 * Background thread that waits 500 ms and then sends an empty message to the detail screen's
 * uiHandler, which it reaches through the handler that started it.
 */
package com.ralvalix.bloodpressure;

import android.os.Message;

final class BpDetailDelayThread extends Thread {
	private BpDetailDelayHandler owner;

	BpDetailDelayThread(BpDetailDelayHandler gDelayHandler) {
		owner = gDelayHandler;
	}

	public final void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// 延时后通知界面
		Message msg = new Message();
		owner.detail.uiHandler.sendMessage(msg);
	}

}
