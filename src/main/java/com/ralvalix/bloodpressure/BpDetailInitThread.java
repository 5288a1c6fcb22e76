package com.ralvalix.bloodpressure;

import android.os.Message;

final class BpDetailInitThread extends Thread {
	private BpDetailInitHandler owner;

	BpDetailInitThread(BpDetailInitHandler gDelayHandler) {
		owner = gDelayHandler;
	}

	public final void run() {
		// 横向滚动
		Message msg1 = new Message();
		msg1.arg1 = (int) (BTBp_Detail.contentWidth - BTBp_Detail.maxScrollWidth);
		msg1.arg2 = 0;
		owner.detail.loadHandler.sendMessage(msg1);
	}
}
