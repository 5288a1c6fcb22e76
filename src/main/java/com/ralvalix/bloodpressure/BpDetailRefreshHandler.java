/*
 * Handler that only logs on receipt; the screen passed to its constructor is not kept.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class BpDetailRefreshHandler extends Handler {
	BpDetailRefreshHandler(BTBp_Detail _this) {

	}

	public final void handleMessage(Message msg) {
		Log.i("BTBp_Detail", "onRefreshComplete");
	}
}
