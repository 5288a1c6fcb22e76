/*
 * Receives Bluetooth health-measurement events and mirrors them onto the views of a CholMain
 * screen. On connect, it stores the device and resets every cholesterol readout to placeholder
 * text. A measurement update of the cholesterol type either clears the readouts and reports the
 * error remark, or passes the BTCholData to CholMain.handleMeasureData. When a scan stops, the
 * parser's data-ready state is reset; found, lost and disconnect events are ignored.
 */
package com.ralvalix.jkezt.health.chol;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.ralvalix.jkezt.bluetooth.CholesterolParser;
import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class CholDeviceCallback implements HealthMeasureListener {
	/**
	 * The screen whose views and bluetoothDevice field every callback writes; the callback keeps
	 * no other state of its own.
	 */
	final CholMain owner;

	CholDeviceCallback(CholMain owner) {
		this.owner = owner;
	}

	@Override
	public final void onScanStopped() {
		// Resets CholesterolParser's static data-ready state whenever scanning ends.
		CholesterolParser.resetDataReady();
	}

	@Override
	public final void onDeviceFound(BluetoothDevice device) {
	}

	@Override
	public final void onDeviceLost(BluetoothDevice device) {
	}

	@Override
	public final void onDisconnected() {
	}

	@Override
	public final void onMeasureStateChanged(HealthMeasureType type, HealthMeasureState state, Object data) {
		(new StringBuilder("onHealthDeviceReceiveData state:")).append(state);
		// Events of any other measurement type are ignored.
		if (type == HealthMeasureType.BTCHOLTYPE) {
			// The cast happens before the state check, so data must be a BTCholData even when the
			// state is ERROR.
			BTCholData btData = (BTCholData) data;
			if (state == HealthMeasureState.ERROR) {
				CholMain.showInvalidData(owner, btData.getRemark());
				owner.tcText.setText("--");
				owner.tcText.setTextColor(Color.rgb(0,0,0));
				owner.hdlText.setText("--");
				owner.hdlText.setTextColor(Color.rgb(0,0,0));
				owner.ldlText.setText("--");
				owner.ldlText.setTextColor(Color.rgb(0,0,0));
				owner.trigText.setText("--");
				owner.trigText.setTextColor(Color.rgb(0,0,0));
				owner.dangerousText.setText("--");
				owner.dangerousText.setTextColor(Color.rgb(0,0,0));
				owner.timeText.setText("");
			} else {
				CholMain.handleMeasureData(owner, btData);
			}
		}
	}

	@Override
	public final void onConnected(BluetoothDevice device) {
		// The device is kept on the owner, then the readouts are cleared so values from an earlier
		// session are not shown for the new connection.
		owner.bluetoothDevice = device;
		owner.resultText.setText("连接成功，等待测量");
		owner.resultText.setTextSize(15);
		owner.resultText.setTextColor(Color.rgb(0,0,0));
		owner.unitText.setText("");
		owner.stateText.setText("");
		owner.targetText.setText("");
		owner.tcText.setText("--");
		owner.tcText.setTextColor(Color.rgb(0,0,0));
		owner.hdlText.setText("--");
		owner.hdlText.setTextColor(Color.rgb(0,0,0));
		owner.ldlText.setText("--");
		owner.ldlText.setTextColor(Color.rgb(0,0,0));
		owner.trigText.setText("--");
		owner.trigText.setTextColor(Color.rgb(0,0,0));
		owner.dangerousText.setText("--");
		owner.dangerousText.setTextColor(Color.rgb(0,0,0));
		owner.timeText.setText("");
	}
}
