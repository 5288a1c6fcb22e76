/*
 * Fires 10000 ms after a scan starts if no device was picked. It cancels discovery through the
 * service and schedules onDelayedStart 2000 ms later.
 */
package com.ralvalix.bluetoothUtil;

import com.ralvalix.app.ToastUtil;

final class DiscoveryTimeoutTask implements Runnable {
	
	private BluetoothActivity activity;

	DiscoveryTimeoutTask(BluetoothActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.timeoutHandler.removeCallbacks(this.activity.timeoutTask);
		this.activity.cancelDiscovery();
		this.activity.scheduleDelayedStart();
		ToastUtil.init();
	}
}
