/*
 * Rebroadcasts the activity's selected device 2000 ms after a connect error, so the service
 * connects to that device again.
 */
package com.ralvalix.bluetoothUtil;

final class ReconnectTask implements Runnable {
	
	private ActivityReceiver receiver;

	ReconnectTask(ActivityReceiver receiver) {
		this.receiver = receiver;
	}

	public final void run() {
		this.receiver.activity.broadcastSelectedDevice();
		this.receiver.activity.uiHandler.removeCallbacks(this);
	}
}
