/*
 * Wraps one BluetoothAdapter and at most one BluetoothGatt for BLE scanning, connecting and
 * reading or writing characteristics. initialize must succeed before scanning or connecting, and
 * prepare must create the scan callback before startScan or stopScan is called. connect closes any
 * earlier GATT first, so only the newest GattEventHandler is active. The package-level hooks pass
 * service discovery and characteristic values on to eventListener.
 */
package com.ralvalix.bluetooth.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.List;
import java.util.UUID;

/**
 * BLE 扫描(旧式 startLeScan)、连接、读写; 事件交给 eventListener.
 */
public final class BleGattManager {
	/** 用于开启特征值通知的描述符 */
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private Activity activity;
	BleEventListener eventListener;
	private BluetoothAdapter adapter;
	private LeScanForwarder scanForwarder;
	/**
	 * Null when there is no connection, and set back to null by close. getServices expects a live
	 * connection.
	 */
	BluetoothGatt bluetoothGatt;
	BluetoothDevice device;
	/**
	 * close resets this to false.
	 */
	boolean connected = false;

	public BleGattManager(Activity activity, BleEventListener listener) {
		this.activity = activity;
		this.eventListener = listener;
	}

	/**
	 * Returns false when the system service or its adapter is missing. In that case adapter stays
	 * null.
	 */
	public final boolean initialize() {
		BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
		if (manager != null) {
			adapter = manager.getAdapter();
		}
		return adapter != null;
	}

	public final boolean isBluetoothEnabled() {
		// Reports false both when Bluetooth is off and when there is no adapter.
		return adapter != null && adapter.isEnabled();
	}

	public final void prepare() {
		// startLeScan and stopLeScan must receive the same forwarder instance, so this one object
		// is kept for both calls.
		scanForwarder = new LeScanForwarder(this);
	}

	@SuppressWarnings("deprecation")
	public final void startScan() {
		adapter.startLeScan(scanForwarder);
	}

	@SuppressWarnings("deprecation")
	public final void stopScan() {
		adapter.stopLeScan(scanForwarder);
	}

	public final void connect(String address, boolean autoConnect) {
		// Closing first releases the earlier GATT client and resets connected before the new
		// device is looked up.
		close();
		device = adapter.getRemoteDevice(address);
		// A new GattEventHandler is created for each connection and reports back to this manager.
		bluetoothGatt = device.connectGatt(activity, autoConnect, new GattEventHandler(this));
	}

	public final void disconnect(String address, boolean autoConnect) {
		if (bluetoothGatt != null) {
			// Only disconnects. The GATT object stays open until close releases it.
			bluetoothGatt.disconnect();
		}
	}

	public final void close() {
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
		connected = false;
	}

	public final List<BluetoothGattService> getServices() {
		// Returns the services found by discovery, so it is meaningful only after discovery has
		// completed.
		return bluetoothGatt.getServices();
	}

	/**
	 * 把服务的特征值列表交给 onServicesFound
	 */
	public final void subscribeService(BluetoothGattService service) {
		eventListener.onServicesFound(service.getCharacteristics());
	}

	final void startServiceDiscovery() {
		bluetoothGatt.discoverServices();
	}

	final void handleServicesDiscovered() {
		eventListener.onDeviceReady(device);
	}

	/**
	 * 连接后停止本管理器的扫描
	 */
	final void afterConnect() {
		// scanForwarder is non-null only after prepare, so stopScan runs only when a scan could
		// have been started.
		if (scanForwarder != null) {
			stopScan();
		}
	}

	final void processCharacteristic(BluetoothGattCharacteristic characteristic) {
		eventListener.onDataReceived(characteristic.getValue());
	}

	public final void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
		// With no connection or no characteristic, the call returns silently without writing.
		if (bluetoothGatt == null || characteristic == null) {
			return;
		}
		// The value is set on the characteristic object and then written, so the write carries
		// these bytes.
		characteristic.setValue(value);
		bluetoothGatt.writeCharacteristic(characteristic);
	}

	public final void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (bluetoothGatt == null || characteristic == null) {
			return;
		}
		// Enabling notifications locally is not enough on its own. The descriptor write tells the
		// remote device to send them. When the characteristic has no such descriptor, only the
		// local setting changes.
		bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			bluetoothGatt.writeDescriptor(descriptor);
		}
	}
}
