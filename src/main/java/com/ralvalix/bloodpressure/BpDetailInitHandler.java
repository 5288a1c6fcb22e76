/*
 * On each message, rebuilds the chart on this handler's thread. It then starts a
 * BpDetailInitThread, which asks loadHandler to scroll horizontally.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;

final class BpDetailInitHandler extends Handler {
	BTBp_Detail detail;

	BpDetailInitHandler(BTBp_Detail _this) {
		detail = _this;
	}

	public final void handleMessage(final Message msg) {
		detail.rebuildChart();

		BpDetailInitThread gDelayThread = new BpDetailInitThread(
				BpDetailInitHandler.this);
		gDelayThread.start();
	}
}
