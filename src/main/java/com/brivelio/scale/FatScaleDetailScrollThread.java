/*
 * Background thread that asks refreshHandler for a horizontal scroll (arg2 0) to x equal to
 * itemsWidth minus contentWidth.
 */
package com.brivelio.scale;

import android.os.Message;

final class FatScaleDetailScrollThread extends Thread {
	
	private FatScaleDetailScrollHandler handler;
	
	FatScaleDetailScrollThread(FatScaleDetailScrollHandler handler) {
		this.handler = handler;
	}

	public final void run() {
		Message message = new Message();
		message.arg1 = (int) (FatScaleDetail.itemsWidth - FatScaleDetail.contentWidth);
		message.arg2 = 0;
		this.handler.detail.refreshHandler.sendMessage(message);
	}
}
