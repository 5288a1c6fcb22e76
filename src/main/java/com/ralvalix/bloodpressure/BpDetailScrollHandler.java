/*
 * Applies scroll requests on the thread that created this handler. arg1 is the offset and arg2
 * picks the view, so other threads scroll by sending a message.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;

final class BpDetailScrollHandler extends Handler {
	private BTBp_Detail detail;

	BpDetailScrollHandler(BTBp_Detail _this) {
		detail = _this;
	}

	// arg2 为 1 时纵向滚动，否则横向滚动
	public final void handleMessage(final Message msg) {
		if (1 == msg.arg2) {
			detail.verticalScroll.scrollTo(0, msg.arg1);
		} else {
			detail.horizontalScroll.scrollTo(msg.arg1, 0);
		}
	}
}
