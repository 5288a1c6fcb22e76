/*
 * Starts adapter discovery, posted 1000 ms after ServiceControlReceiver enables the adapter; a
 * null adapter does nothing.
 */
package com.ralvalix.bluetoothUtil;

final class DiscoveryStartTask implements Runnable {

	DiscoveryStartTask(ServiceControlReceiver receiver) {
	}

	public final void run() {
		if (BluetoothClientService.bluetoothAdapter != null)
			BluetoothClientService.bluetoothAdapter.startDiscovery();
	}
}
