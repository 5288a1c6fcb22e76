/*
 * Receives device events for the temperature screen TptMain and updates its views. On connection
 * it stores the device, shows a waiting prompt and resets the value, unit, target, state and time
 * views, and turns the pointer back to 0. Measurement events are handled only when they are
 * BTTEMPERATURETYPE: they first close an open SpaceMain. Type 2 data then opens a new SpaceMain
 * carrying the record, while type 1 data either passes a normal result to TptMain.onMeasureResult
 * or shows an error message as a toast. Scan, loss and disconnect events are ignored.
 */
package com.ralvalix.jkezt.health.temperature;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.health.bp.BpLevelHelper;

final class TptMainHealthListener implements HealthMeasureListener {
	final TptMain main;

	TptMainHealthListener(TptMain main) {
		this.main = main;
	}

	public final void onScanStart() {
	}

	@Override
	public final void onDeviceLost(BluetoothDevice device) {
	}

	@Override
	public final void onDisconnected() {
	}

	@Override
	public final void onScanStopped() {
	}

	@Override
	public final void onConnected(BluetoothDevice device) {
		this.main.device = device;

		this.main.resultView.setText("连接成功，等待测量");
		this.main.resultView.setTextSize(15.0F);
		this.main.resultView.setTextColor(Color.BLACK);
		this.main.unitView.setText("");
		this.main.targetValueView.setText("");
		this.main.stateView.setText("--");
		this.main.stateView.setTextColor(Color.rgb(0, 0, 0));
		this.main.timeView.setText("");

		BpLevelHelper.rotateTo(this.main.pointer, 0.0F);
	}

	@Override
	public final void onDeviceFound(BluetoothDevice device) {
	}

	@Override
	public final void onMeasureStateChanged(HealthMeasureType type,
			HealthMeasureState state,
			Object data) {
		StringBuilder sb = new StringBuilder();
		sb.append("onHealthDeviceReceiveData state:");
		sb.append(state);

		if (type == HealthMeasureType.BTTEMPERATURETYPE) {
			// An open SpaceMain is finished before any handling, so a new type 2 reading replaces
			// that screen rather than stacking another one on top of it.
			if (SpaceMain.isActive) {
				SpaceMain.instance.finish();
			}

			BTTptData tptData = (BTTptData) data;

			// The normal case is read from the record's getState, while the error case is read
			// from the state argument; when neither matches, nothing further happens.
			if (tptData.getState() == HealthMeasureState.NOMAL) {
				if (tptData.getType() == 2) {
					Intent intent = new Intent(this.main, SpaceMain.class);
					// The message is sent as a string extra and the whole record as a serializable
					// extra, both under the key SpaceMain.
					intent.putExtra("SpaceMain", tptData.getMessage());

					Bundle bundle = new Bundle();
					bundle.putSerializable("SpaceMain", tptData);
					intent.putExtras(bundle);
					this.main.startActivity(intent);
				} else if (tptData.getType() == 1) {
					this.main.onMeasureResult(tptData);
				}
			} else if (state == HealthMeasureState.ERROR) {
				if (tptData.getType() == 2) {
					Intent intent = new Intent(this.main, SpaceMain.class);
					intent.putExtra("SpaceMain", tptData.getMessage());

					Bundle bundle = new Bundle();
					bundle.putSerializable("SpaceMain", tptData);
					intent.putExtras(bundle);
					this.main.startActivity(intent);
				} else if (tptData.getType() == 1) {
					String message = tptData.getMessage();

					this.main.resultView.setText(" ");
					this.main.unitView.setText(" ");

					Toast.makeText(this.main, message, Toast.LENGTH_SHORT)
							.show();
					this.main.stateView.setText("");
					this.main.targetValueView.setText("");
				}
			}
		}
	}
}
