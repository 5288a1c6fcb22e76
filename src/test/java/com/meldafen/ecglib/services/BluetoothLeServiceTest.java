package com.meldafen.ecglib.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ECG service's command queue and its GATT clients. */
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

	/** Unbinding (as the connect watchdog's close2) closes the stored client; a disconnect that reports after that is ignored. */
	@Test
	public void unbindingClosesTheStoredClientAndALateDisconnectIsIgnored() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		assertTrue(service.initialize());
		assertTrue(service.connect2("00:11:22:33:44:55"));
		BluetoothGatt gatt = BleState.attributes.get("00:11:22:33:44:55").getGatt();
		service.onUnbind(null);
		assertTrue(shadowOf(gatt).isClosed());
		shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
	}
}
