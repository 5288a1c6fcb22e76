/*
 * Runs once, 2000 ms after initialize, removing itself from uiHandler and asking the activity to
 * schedule a scan.
 */
package com.ralvalix.bluetoothUtil;

import com.ralvalix.app.ToastUtil;

final class ConnectCheckTask implements Runnable {
	
	private BluetoothActivity activity;

	ConnectCheckTask(BluetoothActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		ToastUtil.init();
		this.activity.uiHandler.removeCallbacks(this);
		this.activity.scheduleScan();
	}
}
