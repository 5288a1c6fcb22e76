/*
 * Declares the callbacks for BLE scan results, connection changes, service discovery, incoming
 * data, notifications and write outcomes, which GattEventHandler and LeScanForwarder call through
 * the manager's eventListener field.
 */
package com.ralvalix.bluetooth.ble;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Listener for GATT events.
 */
public interface BleEventListener {
	/*
	 * Generic BLE event listeners
	 */

	void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

	void onServicesFound(List srativities);

	void onConnected();

	void onDisconnected(BluetoothDevice remoteDevice);

	void onDataReceived(byte[] data);

	void onNotification();

	void onDeviceReady(BluetoothDevice device);

	void onWriteSuccess();

	void onWriteFailed();
}
