/*
 * Thread that sends one message to loadHandler carrying arg1 = contentWidth − maxScrollWidth (for
 * example 3000 − 600 = 2400) and arg2 = 0.
 */
package com.ralvalix.bloodpressure;

import android.os.Message;

final class BpDetailInitThread extends Thread {
	private BpDetailInitHandler owner;

	BpDetailInitThread(BpDetailInitHandler initHandler) {
		owner = initHandler;
	}

	public final void run() {
		// 横向滚动
		Message msg = new Message();
		msg.arg1 = (int) (BTBp_Detail.contentWidth - BTBp_Detail.maxScrollWidth);
		// arg2 0 marks a horizontal scroll, the convention BpDetailScrollHandler reads.
		msg.arg2 = 0;
		owner.detail.loadHandler.sendMessage(msg);
	}
}
