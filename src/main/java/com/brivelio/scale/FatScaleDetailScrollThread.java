package com.brivelio.scale;

import android.os.Message;

final class FatScaleDetailScrollThread extends Thread {
	
	private FatScaleDetailScrollHandler handler;
	
	FatScaleDetailScrollThread(FatScaleDetailScrollHandler paramFatScaleDetailScrollHandler) {
		this.handler = paramFatScaleDetailScrollHandler;
	}

	public final void run() {
		Message localMessage = new Message();
		// arg1 is the width beyond the visible content, e.g. itemsWidth 1500 minus contentWidth
		// 500 gives 1000.
		localMessage.arg1 = (int) (FatScaleDetail.itemsWidth - FatScaleDetail.contentWidth);
		localMessage.arg2 = 0;
		this.handler.detail.refreshHandler.sendMessage(localMessage);
	}
}
