package com.ralvalix.bluetooth.ble;

import android.bluetooth.BluetoothDevice;

/**
 * Receives the device found by a scan, or null when the scan is stopped.
 */
public interface DeviceFoundListener {
	/**
	 * Called with null by ScanStopTask once the scanner has been stopped.
	 */
	void onDeviceFound(BluetoothDevice BluetoothDevice);
}
