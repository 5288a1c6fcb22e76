/*
 * On any message, rebuilds the detail list on this handler's thread. It then starts
 * ScrollPositionThread, which asks updateHandler to scroll the chart to its right end.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	BTBs_Detail detail;
	RefreshHandler(BTBs_Detail detail){
		this.detail=detail;
	}
	@Override
	public final void handleMessage(Message message) {
		detail.refreshList();
		new ScrollPositionThread(this).start();

	}
}
