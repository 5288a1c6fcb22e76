/*
 * Starts a new BpDetailDelayThread for each message it receives, so each message leads, after a
 * 500 ms wait, to one message on the detail screen's uiHandler.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;

final class BpDetailDelayHandler extends Handler {
	BTBp_Detail detail;

	BpDetailDelayHandler(BTBp_Detail _this) {
		detail = _this;
	}

	public final void handleMessage(final Message msg) {
		BpDetailDelayThread gDelayThread = new BpDetailDelayThread(
				BpDetailDelayHandler.this);
		gDelayThread.start();
	}
}
