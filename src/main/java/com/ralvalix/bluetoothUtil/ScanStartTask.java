/*
 * Asks the service to start discovery. It then posts a DiscoveryTimeoutTask for 10000 ms later and
 * stores it in timeoutTask, the reference that a matching device or a successful connect cancels.
 */
package com.ralvalix.bluetoothUtil;

import android.content.Intent;

final class ScanStartTask implements Runnable {
	
	private BluetoothActivity activity;

	ScanStartTask(BluetoothActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.uiHandler.removeCallbacks(this);
		Intent scanIntent = new Intent("ACTION_START_DISCOVERY");
		this.activity.sendBroadcast(scanIntent);
		this.activity.timeoutTask = new DiscoveryTimeoutTask(this.activity);
		this.activity.timeoutHandler.postDelayed(
				this.activity.timeoutTask, 10000L);
	}
}
