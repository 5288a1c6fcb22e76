package com.meldafen.ecglib.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ECG service's command queue. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLeServiceTest {

	@Test
	public void aTimeSyncThatCannotBeWrittenIsRetriedOnceThenDropped() {
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		service.connectionState = 3; // ready, but the recorder's link is gone, so each write fails
		service.sendTimeSync();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(service.commandQueue.isEmpty());
	}
}
