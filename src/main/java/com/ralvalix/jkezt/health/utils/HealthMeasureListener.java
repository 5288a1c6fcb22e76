package com.ralvalix.jkezt.health.utils;

import android.bluetooth.BluetoothDevice;

/**
 * 测量界面接收蓝牙设备事件和测量数据的回调
 */
public interface HealthMeasureListener {
	/**
	 * 找到设备; device 为 null 表示没有找到
	 */
	void onDeviceFound(BluetoothDevice device);

	void onDeviceLost(BluetoothDevice device);

	void onConnected(BluetoothDevice device);

	void onDisconnected();

	void onScanStopped();

	/**
	 * 测量数据: state 为 MEASURING 测量中, NOMAL 结果, ERROR 错误
	 */
	void onMeasureStateChanged(HealthMeasureType type, HealthMeasureState state, Object data);
}
