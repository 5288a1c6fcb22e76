package com.ralvalix.jkezt.health.temperature;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.jkezt.health.utils.BTTptData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.health.bp.BpLevelHelper;
import com.ralvalix.jkezt.widget.RaiseNumberAnimTextView;

/**
 * Receives measurement events for TptMain. Only temperature-type data is acted on, and other types
 * are ignored.
 */
final class TptMainHealthListener implements HealthMeasureListener {
	final TptMain main;

	TptMainHealthListener(TptMain paramTptMain) {
		this.main = paramTptMain;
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
	public final void onConnected(BluetoothDevice paramBluetoothDevice) {
		// The connected device is kept on TptMain. The display is cleared to a waiting message and
		// the pointer is reset to 0.
		this.main.device = paramBluetoothDevice;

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
	public final void onDeviceFound(BluetoothDevice paramBluetoothDevice) {
	}

	@Override
	public final void onMeasureStateChanged(HealthMeasureType paramHealthMeasureType,
			HealthMeasureState paramHealthMeasureState,
			Object paramObject) {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("onHealthDeviceReceiveData state:");
		localStringBuilder.append(paramHealthMeasureState);

		if (paramHealthMeasureType == HealthMeasureType.BTTEMPERATURETYPE) {
			// Any SpaceMain still open is closed before the new reading is handled.
			if (SpaceMain.isActive) {
				SpaceMain.instance.finish();
			}

			BTTptData localBTTptData1 = (BTTptData) paramObject;

			// The normal case tests the state carried by the data object. The error case tests the
			// state passed to this method.
			if (localBTTptData1.getState() == HealthMeasureState.NOMAL) {
				// Type 2 opens SpaceMain with the message as a string extra and the whole object
				// under the same key as a Serializable, so BTTptData has to stay Serializable.
				// Type 1 is shown on TptMain itself.
				if (localBTTptData1.getType() == 2) {
					Intent localIntent = new Intent(this.main, SpaceMain.class);
					localIntent.putExtra("SpaceMain", localBTTptData1.getMessage());

					Bundle localBundle = new Bundle();
					localBundle.putSerializable("SpaceMain", localBTTptData1);
					localIntent.putExtras(localBundle);
					this.main.startActivity(localIntent);
				} else if (localBTTptData1.getType() == 1) {
					this.main.onMeasureResult(localBTTptData1);
				}
			} else if (paramHealthMeasureState == HealthMeasureState.ERROR) {
				if (localBTTptData1.getType() == 2) {
					Intent localIntent = new Intent(this.main, SpaceMain.class);
					localIntent.putExtra("SpaceMain", localBTTptData1.getMessage());

					Bundle localBundle = new Bundle();
					localBundle.putSerializable("SpaceMain", localBTTptData1);
					localIntent.putExtras(localBundle);
					this.main.startActivity(localIntent);
				} else if (localBTTptData1.getType() == 1) {
					TptMain localTptMain = this.main;
					BTTptData localBTTptData2 = localBTTptData1;
					String str1 = localBTTptData2.getMessage();

					RaiseNumberAnimTextView localRaiseNumberAnimTextView = this.main.resultView;
					TextView localTextView = this.main.unitView;

					// On a type-1 error the reading, the unit, the state and the target fields are
					// blanked, and the message is shown as a short toast.
					localRaiseNumberAnimTextView.setText(" ");
					localTextView.setText(" ");

					Toast.makeText(localTptMain, str1, Toast.LENGTH_SHORT)
							.show();
					this.main.stateView.setText("");
					this.main.targetValueView.setText("");
				}
			}
		}
	}
}
