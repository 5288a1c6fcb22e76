/*
 * A background thread that sends updateHandler a horizontal scroll request to listWidth -
 * scaleWidth, the chart's right end. The handler applies the request on its own looper thread.
 */
package com.ralvalix.bloodglucose;

import android.os.Message;

final class ScrollPositionThread extends Thread {
	private RefreshHandler owner;
	ScrollPositionThread(RefreshHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.arg1 = ((int) (owner.detail.listWidth - owner.detail.scaleWidth));
		msg.arg2 = 0;
		owner.detail.updateHandler.sendMessage(msg);
	}
}
