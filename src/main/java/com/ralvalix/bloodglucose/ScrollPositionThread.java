package com.ralvalix.bloodglucose;

import android.os.Message;

/**
 * Posts one horizontal scroll request to the detail screen's update handler.
 */
final class ScrollPositionThread extends Thread {
	private RefreshHandler owner;
	ScrollPositionThread(RefreshHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message localMessage = new Message();
		// Width past one visible scale, e.g. 3000 - 700 = 2300; arg2 0 is ScrollHandler's
		// horizontal case.
		localMessage.arg1 = ((int) (owner.detail.listWidth - owner.detail.scaleWidth));
		localMessage.arg2 = 0;
		owner.detail.updateHandler.sendMessage(localMessage);
	}
}
