/*
 * Relays events from the health measuring connection to the main screen. Measurements go to
 * onScaleData, a connected device is stored on the main screen, and connect and disconnect each
 * show a toast; scan events are ignored.
 */
package com.ralvalix.jkezt.health.human;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.DialogUtils;

final class HumanScaleListener implements HealthMeasureListener {

	final HumanMain main;

	HumanScaleListener(HumanMain main) {
		this.main = main;
	}

	@Override
	public final void onMeasureStateChanged(HealthMeasureType healthType, HealthMeasureState healthState, Object healthObject) {
		// Casts without a check, so any payload other than BtScaleData throws ClassCastException;
		// the measure type and state are not read.
		BtScaleData data = (BtScaleData) healthObject;
		main.onScaleData(data);

	}

	@Override
	public final void onDisconnected() {
		DialogUtils.showToastMessage(main, "连接断开");
	}

	@Override
	public final void onConnected(BluetoothDevice device) {
		main.bluetoothDevice = device;
		DialogUtils.showToastMessage(main, "连接成功");

	}

	@Override
	public final void onDeviceFound(BluetoothDevice device) {

	}

	@Override
	public final void onDeviceLost(BluetoothDevice device) {

	}

	@Override
	public final void onScanStopped() {

	}

}
