package com.ralvalix.bluetoothUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivelio.scale.ScaleSettings;
import com.ralvalix.app.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The classic-SPP cloud scale's frames, as the old service reads them into the scale bean it broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ScaleFramesTest {

	private static ScaleSettings parse(int... frame) {
		BluetoothClientService service = Robolectric.buildService(BluetoothClientService.class).create().get();
		service.receivedData = new byte[frame.length];
		for (int i = 0; i < frame.length; i++) {
			service.receivedData[i] = (byte) frame[i];
		}
		service.parseReceivedData();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		assertEquals("ACTION_DATA_TO_SCALE", last.getAction());
		return (ScaleSettings) last.getSerializableExtra("SCALEDATA");
	}

	@Test
	public void weightBodyCompositionAndStatusFrames() {
		AppState.lastSyncTime = "Fmd Fat Scale";
		// CE: weight only, 0.1 kg
		ScaleSettings weight = parse(0xCE, 0, 0, 0, 0x02, 0x8A);
		assertEquals(4, weight.getMode());
		assertEquals("65.0", weight.getLabel());
		// CF: weight 60.0, then 0.1-unit values; byte 8 is a share of the weight (20.0 of 60.0 = 33.3 %); bytes 14-15 unscaled
		ScaleSettings fat = parse(0xCF, 0, 0, 0, 0x02, 0x58, 0x00, 0x1E, 200, 0x01, 0xF4, 7, 0x00, 0x64, 0x05, 0xDC);
		assertEquals(1, fat.getMode());
		assertEquals("60.0", fat.getLabel());
		assertEquals("3.0", fat.getUnit());
		assertEquals("33.3", fat.getSource());
		assertEquals("50.0", fat.getStatus());
		assertEquals("7", fat.getOwner());
		assertEquals("10.0", fat.getNote());
		assertEquals("1500", fat.getExtra());
		// FD 31 and FD 33: status frames
		assertEquals(2, parse(0xFD, 0x31).getMode());
		assertEquals(3, parse(0xFD, 0x33).getMode());
	}
}
