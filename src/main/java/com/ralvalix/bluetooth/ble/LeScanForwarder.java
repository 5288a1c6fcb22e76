package com.ralvalix.bluetooth.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Forwards LE scan results to the GATT manager's listener.
 */
final class LeScanForwarder implements BluetoothAdapter.LeScanCallback {

	private BleGattManager manager;

	/**
	 * Construct new instance
	 * 
	 * @param parent
	 *            GATT Manager
	 */
	LeScanForwarder(BleGattManager parent) {
		this.manager = parent;
	}

	@Override
	public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		// Every result is passed straight through, unfiltered, so repeated sightings of one device
		// reach the listener each time.
		manager.eventListener.onScanResult(device, rssi, scanRecord);
	}
}
