/*
 * Runs a timed BLE scan and reports the first named device whose name is on the list for the
 * chosen type. start builds a BleGattManager around a BleScanCallback, which routes each result
 * into handleDevice. A match stops the scan, cancels the pending timeout and hands the device to
 * the listener. setListener must be called before a match can arrive, since onDeviceFound calls
 * the listener directly.
 */
package com.ralvalix.bluetooth.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

public class BleScanning {
	/**
	 * Created without a Looper, so it posts to the looper of the thread that builds this object.
	 */
	Handler handler = new Handler();
	private Activity activity;
	private BtbType scanType;
	Runnable timeoutTask;
	BleGattManager scanner = null;
	DeviceFoundListener listener = null;
	
	private int deviceFound = 0;
	

	private void onDeviceFound(BluetoothDevice device) {
		ToastUtil.init();
		AppState.lastSyncTime = device.getName();
		scanner.stopScan();
			
		// Removing the timeout here keeps ScanStopTask from running after a device has already
		// been reported.
		handler.removeCallbacks(timeoutTask);
		listener.onDeviceFound(device);
	}
	
	public final void startScanning() {	
		
		if (timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
		}
		// Any earlier timeout is cancelled first, so repeated calls leave one pending
		// ScanStopTask, due after 10000 ms.
		timeoutTask = new ScanStopTask(this);
		handler.postDelayed(timeoutTask, 10000L);

		// Reset so that this new scan can report a device again.
		deviceFound = 0;
		scanner.startScan();
	}

	public final void start(Activity activity, BtbType type) {
		this.activity = activity;
		this.scanType = type;
		
		scanner = new BleGattManager(activity, new BleScanCallback(this));
		scanner.initialize();

		if (!scanner.isBluetoothEnabled()) {

			Intent enableBtIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_ENABLE);
			// Request code 1 asks the system to turn Bluetooth on; scanning goes on without
			// waiting for the result.
			this.activity.startActivityForResult(enableBtIntent, 1);
		}
		scanner.prepare();

		this.startScanning();
	}

	public final void handleDevice(BluetoothDevice device) {
		// 忽略没有名称的设备
		if (device.getName() == null) {
			return;
		}
		if (scanType == BtbType.BTBPTYPE) {
			// deviceFound latches at 1 until the next scan starts, so later matches in this scan are ignored.
			if (deviceFound == 0
					&& (device.getName().equals("Fmd Blood Pre")
							|| device.getName().equals("Yuwell BloodPressure")
							|| device.getName().equals("BT-BPM V125")
							|| device.getName().equals("RBP1505010371"))) {
				onDeviceFound(device);
				deviceFound = 1;
			}
		} else if (scanType == BtbType.BTBSTYPE) {
			if (deviceFound == 0
					&& (device.getName().equals("Yuwell Glucose")
							|| device.getName().equals("Fmd Blood Sugar")
							|| device.getName().equals("Sinocare")
							|| device.getName().equals("BeneCheck-0091")
							|| device.getName().equals("finltop")							
							|| device.getName().equals("BT-BGM V125"))) {
				onDeviceFound(device);
				deviceFound = 1;
			}
		}
	}

	public final void setListener(DeviceFoundListener listener) {
		this.listener = listener;
	}
}
