/*
 * Implements every BleEventListener callback with an empty body, so a subclass writes only the
 * callbacks it needs; onScanResult is the only one it can override, because all the others are
 * final.
 */
package com.ralvalix.bluetooth.ble;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Empty implementation of {@link BleEventListener}.
 */
public class BleEventAdapter implements BleEventListener {
	@Override
	public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {}

	@Override
	public final void onServicesFound(List services) {}

	@Override
	public final void onConnected() {}

	@Override
	public final void onDataReceived(byte[] data) {}

	@Override
	public final void onNotification() {}

	@Override
	public final void onDeviceReady(BluetoothDevice device) {}

	@Override
	public final void onDisconnected(BluetoothDevice remoteDevice) {}

	@Override
	public final void onWriteSuccess() {}

	@Override
	public final void onWriteFailed() {}
}
