/*
 * Applies scroll requests sent as messages. arg2 = 1 scrolls the vertical view to arg1; any other
 * arg2 scrolls the horizontal view to arg1.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler {
	private BTBs_Detail detail;

	ScrollHandler(BTBs_Detail detail) {
		this.detail = detail;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.arg2 == 1) {
			detail.verticalScroll.scrollTo(0, message.arg1);
			return;
		}
		detail.horizontalScroll.scrollTo(message.arg1, 0);
	}
}
