/*
 * Robolectric test of the measuring base HealthMeasureUIActivity. It starts a blood-pressure
 * measurement, sets a listener that records each state change, chooses the device by its static
 * name, and pushes one raw result frame through onDataReceived. The result is delivered on the
 * main looper, so the test idles the looper before checking that exactly one NOMAL state arrived
 * with the expected BTBpData.
 */
package com.ralvalix.jkezt.health.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The measuring base: a blood-pressure frame from the device reaches the screen's listener as a result. */
@RunWith(RobolectricTestRunner.class)
public class HealthMeasureUIActivityTest {
	/**
	 * Filled in order by onMeasureStateChanged: one state and one data object for each call.
	 */
	final List<HealthMeasureState> states = new ArrayList<HealthMeasureState>();
	final List<Object> results = new ArrayList<Object>();

	@Test
	public void bluetoothBpResultFrameReachesTheListener() throws Exception {
		TestHost.start();
		HealthMeasureUIActivity activity = Robolectric.buildActivity(HealthMeasureUIActivity.class).setup().get();
		// The measure type is set before any data comes in. The other listener callbacks are left
		// empty because only state changes are checked.
		activity.startMeasure(HealthMeasureType.BTBPTYPE);
		activity.setDataListener(new HealthMeasureListener() {
			public void onDeviceFound(BluetoothDevice device) {
			}

			public void onDeviceLost(BluetoothDevice device) {
			}

			public void onConnected(BluetoothDevice device) {
			}

			public void onDisconnected() {
			}

			public void onScanStopped() {
			}

			public void onMeasureStateChanged(HealthMeasureType type, HealthMeasureState state, Object data) {
				states.add(state);
				results.add(data);
			}
		});
		// Set before the frame arrives, so onDataReceived handles it for the device with this
		// name; the "12@0" facility model checked below comes from this choice.
		GlobalConfig.deviceName = "Bluetooth BP";

		// FD FD FC: result frame, 120/80 mmHg, pulse 72
		activity.onDataReceived(new byte[] {(byte) 0xFD, (byte) 0xFD, (byte) 0xFC, 120, 80, 72});
		// The result is posted to the main thread, so the listener has not run until the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();

		// Exactly one callback: the result frame produces a single state change and no extra ones.
		assertEquals(1, states.size());
		assertEquals(HealthMeasureState.NOMAL, states.get(0));
		BTBpData data = (BTBpData) results.get(0);
		assertEquals(120, data.getSystolic());
		assertEquals(80, data.getDiastolic());
		assertEquals(72, data.getPulse());
		assertEquals("12@0", data.getFacilityModel());
	}
}
