/*
 * Drives one BLE link for an activity: it scans with either the android.bluetooth.le scanner or
 * the older adapter scan, opens a GATT connection to a chosen address, then lists services, turns
 * on notifications and writes characteristics. Scan hits, characteristic lists and received data
 * go out through the ConnectionCallback. The gatt, device, connected and handler fields are shared
 * with package classes such as RssiPollTask, which stops polling once connected is false or gatt
 * is null. prepareScan must run before either start method, since those pass the callback objects
 * it creates.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.UUID;

/**
 * BLE 扫描、连接、读写. 扫描结果和 GATT 事件都交给 callback.
 */
@SuppressLint("MissingPermission")
public final class GattWriter {
	/** 用于开启特征值通知的描述符 */
	static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	final Activity activity;
	final ConnectionCallback callback;
	final BluetoothAdapter adapter;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the writer, so the
	 * writer must be built on a Looper thread such as the UI thread; RSSI polls then run on that
	 * thread.
	 */
	final Handler handler = new Handler();
	/**
	 * This class only ever clears it, in close; RssiPollTask checks it before every poll.
	 */
	boolean connected = false;
	BluetoothGatt gatt;
	BluetoothDevice device;
	BluetoothGattService service;
	private LeScannerCallback scanCallback;
	private LegacyScanCallback legacyScanCallback;

	public GattWriter(Activity activity, ConnectionCallback callback) {
		this.activity = activity;
		this.callback = callback;
		BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
		this.adapter = manager.getAdapter();
	}

	public final boolean isBluetoothEnabled() {
		return adapter != null && adapter.isEnabled();
	}

	/**
	 * 扫描前准备两种扫描方式的回调
	 */
	public final void prepareScan() {
		scanCallback = new LeScannerCallback(this);
		legacyScanCallback = new LegacyScanCallback(this);
	}

	public final void startLollipopScan() {
		adapter.getBluetoothLeScanner().startScan(scanCallback);
	}

	@SuppressWarnings("deprecation")
	public final void startLegacyScan() {
		adapter.startLeScan(legacyScanCallback);
	}

	/**
	 * 没有开始过扫描时不做任何事
	 */
	@SuppressWarnings("deprecation")
	public final void stopScan() {
		if (scanCallback != null && adapter.getBluetoothLeScanner() != null) {
			adapter.getBluetoothLeScanner().stopScan(scanCallback);
		}
		if (legacyScanCallback != null) {
			adapter.stopLeScan(legacyScanCallback);
		}
	}

	public final void connect(String address, boolean autoConnect) {
		// Releases any earlier gatt and clears connected before the new connection replaces it.
		close();
		device = adapter.getRemoteDevice(address);
		gatt = device.connectGatt(activity, autoConnect, new GattCallback(this, (byte) 0));
	}

	/**
	 * 同一设备用已有的连接重连, 否则新建连接
	 */
	public final void reconnect(String address, boolean autoConnect) {
		// Reusing the kept gatt needs the earlier link to have been disconnected rather than
		// closed, because close sets gatt to null.
		if (gatt != null && device != null && device.getAddress().equals(address)) {
			gatt.connect();
			return;
		}
		connect(address, autoConnect);
	}

	public final void disconnect() {
		if (gatt != null) {
			gatt.disconnect();
		}
	}

	/**
	 * Unlike disconnect, this releases the gatt, so a later reconnect has to build a new
	 * connection.
	 */
	public final void close() {
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
		connected = false;
	}

	/**
	 * 停止扫描并断开连接
	 */
	public final void stop() {
		stopScan();
		disconnect();
	}

	/**
	 * 已连接并已发现服务
	 */
	public final boolean isServiceReady() {
		return connected && gatt != null && !gatt.getServices().isEmpty();
	}

	public final List<BluetoothGattService> getServices() {
		return gatt.getServices();
	}

	public final void discoverCharacteristics(BluetoothGattService service) {
		this.service = service;
		callback.onBatchScanned(service.getCharacteristics());
	}

	public final void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (gatt == null || characteristic == null) {
			return;
		}
		// Setting the flag only enables local delivery; writing the 0x2902 client configuration
		// descriptor asks the remote device to send notifications. When the characteristic has no
		// such descriptor, only the local flag changes.
		gatt.setCharacteristicNotification(characteristic, enabled);
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(descriptor);
		}
	}

	public final void writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] value) {
		if (gatt == null || characteristic == null) {
			return;
		}
		characteristic.setValue(value);
		gatt.writeCharacteristic(characteristic);
	}

	/**
	 * 连接后发现服务
	 */
	final void setupConnection() {
		gatt.discoverServices();
	}

	/**
	 * 连接期间每秒读一次信号强度
	 */
	final void startRssiPolling() {
		handler.postDelayed(new RssiPollTask(this), 1000);
	}

	final void onServicesReady() {
		callback.onDeviceReady(device);
	}

	final void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
		callback.onDataReceived(characteristic.getValue());
	}
}
