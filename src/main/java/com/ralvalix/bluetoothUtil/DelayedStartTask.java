/*
 * Calls the activity's onDelayedStart; scheduleDelayedStart posts it 2000 ms after a discovery
 * timeout.
 */
package com.ralvalix.bluetoothUtil;

final class DelayedStartTask implements Runnable {
	private BluetoothActivity activity;

	DelayedStartTask(BluetoothActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.onDelayedStart();
	}
}
