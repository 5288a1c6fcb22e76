/*
 * Receives Android GATT callbacks and forwards them to a BleGattManager. It keeps the manager's
 * connected flag in step with the link and passes read or changed characteristics to
 * processCharacteristic. It also reports connection, notification and write outcomes through the
 * manager's eventListener. On connect it starts an RSSI read and service discovery, and a
 * successful discovery ends in handleServicesDiscovered.
 */
package com.ralvalix.bluetooth.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import java.util.Locale;

/**
 * Handles GATT events and passes them to the GATT manager.
 */
final class GattEventHandler extends BluetoothGattCallback {

	private BleGattManager manager;

	/**
	 * Construct new instance
	 * 
	 * @param parent
	 *            GATT Manager
	 */
	GattEventHandler(BleGattManager parent) {
		manager = parent;
	}

	@Override
	public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		// processCharacteristic runs before onNotification, so the listener is called only after
		// the changed value has been handled.
		manager.processCharacteristic(characteristic);
		manager.eventListener.onNotification();
	}

	/**
	 * The RSSI signal strength of remote device is acquired by
	 * BluetoothGatt.readRemoteRssi() method. The value is not passed on.
	 */
	@Override
	public final void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int rssi, int status) {
		// The success branch is empty and failures have no branch, so the RSSI value is dropped in
		// every case.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			// the listener has no RSSI callback
		}
	}

	@Override
	public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		// A failed read is ignored, and neither a successful nor a failed read calls the listener.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			manager.processCharacteristic(characteristic);
		}
	}

	@Override
	public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		String writeResult = "Device: " + gatt.getDevice().getName() + " " + "Service: "
				+ com.ralvalix.jkezt.bluetooth2.BleNames.serviceName(characteristic.getService().getUuid().toString().toLowerCase(Locale.getDefault())) + " "
				+ "Characteristic: "
				+ com.ralvalix.jkezt.bluetooth2.BleNames.characteristicName(characteristic.getUuid().toString().toLowerCase(Locale.getDefault()));
		// Every status other than GATT_SUCCESS counts as a failed write.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			manager.eventListener.onWriteSuccess();
		} else {
			writeResult += " STATUS = " + status;
			manager.eventListener.onWriteFailed();
		}
	}

	@Override
	public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// The status argument is not checked, and states other than connected or disconnected fall
		// through both branches. On connect the steps run in this order: set the flag, call the
		// listener, request RSSI, start discovery, then call afterConnect. Because of that order,
		// connected is already true when onConnected runs.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			manager.connected = true;
			manager.eventListener.onConnected();
			manager.bluetoothGatt.readRemoteRssi();
			manager.startServiceDiscovery();
			manager.afterConnect();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			// This branch is the only place the flag is cleared, and it passes the manager's
			// stored device, not gatt.getDevice().
			manager.connected = false;
			manager.eventListener.onDisconnected(manager.device);
		}
	}

	@Override
	public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// A failed discovery does nothing, so handleServicesDiscovered only ever sees a successful
		// one.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			manager.handleServicesDiscovered();
		}
	}

}
