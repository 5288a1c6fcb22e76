/*
 * Handler that, on any message, tells the vertical scroll view that its load-more footer is
 * finished; the message contents are not read.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class BpDetailFooterHandler extends Handler {
	private BTBp_Detail detail;

	BpDetailFooterHandler(BTBp_Detail _this) {
		detail = _this;
	}

	public final void handleMessage(Message msg) {
		detail.verticalScroll.onLoadMoreComplete();
		Log.i("BTBp_Detail", "onRefreshCompleteFooter");
	}
}
