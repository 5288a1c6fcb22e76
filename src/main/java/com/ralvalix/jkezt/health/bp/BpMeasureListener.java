/*
 * Forwards blood pressure measurement events to a BpMain screen. On connection it stores the
 * device, resets the result and reading views to "--" in black, marks measuring as stopped and
 * sets the pointer to 0. State changes go to BpMain's static handlers: results for normal, stop
 * plus an error message for errors, and start for measuring. Scan and loss events are ignored.
 */
package com.ralvalix.jkezt.health.bp;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.widget.Toast;

import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * 血压测量监听器
 */
final class BpMeasureListener implements HealthMeasureListener {
	
	/**
	 * 创建一个血压测量监听器的新实例
	 *
	 * @param bpMain
	 */
	BpMeasureListener(BpMain bpMain) {
		this.bpMain = bpMain;
	}
	
	/**
	 * Fields of this screen are written directly by the callbacks below.
	 */
	final BpMain bpMain;

	@Override
	public void onDeviceFound(BluetoothDevice device) {
	}

	@Override
	public void onDeviceLost(BluetoothDevice device) {
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onScanStopped() {
	}

	@Override
	public void onConnected(BluetoothDevice device) {
		bpMain.device = device;

		// 初始化界面状态
		bpMain.resultText.setText("--");
		bpMain.resultText.setTextColor(Color.rgb(0, 0, 0));
		bpMain.timeText.setText("");

		bpMain.pcpView.setText("--");
		bpMain.pcpView.setTextColor(Color.rgb(0, 0, 0));
		bpMain.pdpView.setText("--");
		bpMain.pdpView.setTextColor(Color.rgb(0, 0, 0));
		bpMain.pmView.setText("--");
		bpMain.pmView.setTextColor(Color.rgb(0, 0, 0));

		// Sets the stopped state after the views are reset, then returns the pointer to zero.
		BpMain.onMeasureStopped(bpMain);
		BpLevelHelper.rotateTo(bpMain.pointerImage, 0f);
	}
				
	@Override
	public void onMeasureStateChanged(HealthMeasureType type, HealthMeasureState state, Object obj) {
		// The cast runs before the state check, so obj must be a BTBpData or null for every state.
		final BTBpData data = (BTBpData) obj;
		if (state == HealthMeasureState.NOMAL) {

			BpMain.onMeasureResult(bpMain, data);
			
		} else if (state == HealthMeasureState.ERROR) {
			BpMain.onMeasureStopped(bpMain);
			BpViewHelper.setTextSafe(bpMain.resultText, "错误");
			// In the error branch, data must be non-null for its message to be read.
			Toast.makeText(bpMain, data.getErrorMessage(), Toast.LENGTH_SHORT).show();
		} else if (state == HealthMeasureState.MEASURING) {
			BpMain.onMeasureStarted(bpMain);
		}
	}

	public void onMeasureStart() {
	}


}
