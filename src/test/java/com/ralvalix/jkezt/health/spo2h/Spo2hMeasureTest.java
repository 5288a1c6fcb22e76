/*
 * Runs one full oximeter measurement under Robolectric. A simulated PulseOximeter is powered on,
 * BloodOxygenMain is opened and given time to connect, and thirty readings are fed one per second
 * of scheduled time. The test builds the expected dash-joined trends alongside. It then checks the
 * countdown and live values partway, the final level after the upload toast, the single saved
 * row's trends, and the host's type 12 record, whose id must match the local row.
 */
package com.ralvalix.jkezt.health.spo2h;

import static com.ralvalix.jkezt.health.bp.BpScreensTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;

import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.DataDbHelper;
import com.ralvalix.jkezt.health.bp.BpMeasureTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.PulseOximeter;

/** Measuring with the BLE pulse oximeter on BloodOxygenMain: 30 readings are counted down, shown with their level, uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class Spo2hMeasureTest {

	@Test
	public void aMeasurementIsShownUploadedAndSaved() throws Exception {
		TestHost.start();
		logIn();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		PulseOximeter oximeter = new PulseOximeter("00:11:22:33:44:77");
		oximeter.powerOn();

		BloodOxygenMain main = Robolectric.buildActivity(BloodOxygenMain.class, new Intent(app, BloodOxygenMain.class)).setup().get();
		// The loading dialog closes before the scan; run(20000) then gives the scan and connect
		// time.
		BpMeasureTest.await(() -> !main.loadingDialog.isProgressShowing());
		BpMeasureTest.run(20000);
		assertTrue(oximeter.isConnected());
		assertEquals("设备已连接", main.stateText.getText().toString());

		// one reading a second, as the oximeter sends them; SpO2 96..98, pulse 70..79, PI 2.0..2.9
		StringBuilder spo2 = new StringBuilder(), pulse = new StringBuilder(), pi = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			// PI is sent in tenths: 20 + i % 10 stands for 2.0 to 2.9, which is why the expected
			// PI trend is written as "2." followed by the digit.
			oximeter.reading(96 + i % 3, 70 + i % 10, 20 + i % 10);
			// Each trend is the readings in order joined by dashes, with no dash before the first.
			spo2.append(i == 0 ? "" : "-").append(96 + i % 3);
			pulse.append(i == 0 ? "" : "-").append(70 + i % 10);
			pi.append(i == 0 ? "" : "-").append("2.").append(i % 10);
			BpMeasureTest.run(1000);
			// After ten readings, at i = 9, the countdown shows 30 - 10 = 20s. The live values are
			// the last reading: SpO2 96 + 9 % 3 = 96 and pulse 70 + 9 = 79.
			if (i == 9) {
				assertEquals("20s", main.stateText.getText().toString());
				assertEquals("96", main.spo2hText.getText().toString());
				assertEquals("79", main.hzText.getText().toString());
			}
		}
		// The upload toast is awaited before the stored row and the host are read.
		BpMeasureTest.await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("正常", main.stateText.getText().toString());
		List<SPO2HData> saved = new DataDbHelper(main).queryAll();
		assertEquals(1, saved.size());
		// The saved trends must hold all thirty readings in order.
		assertEquals(spo2.toString(), saved.get(0).getBloodOxygenTrend());
		assertEquals(pi.toString(), saved.get(0).getPiTrend());
		String page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=12&page=0&size=20");
		// The host record must carry the local row's id and the same three trends, in this element
		// order.
		assertTrue(page, page.contains("<id>" + saved.get(0).getId() + "</id><bloodOxygen>" + spo2 + "</bloodOxygen><pulseRate>" + pulse + "</pulseRate><pi>" + pi + "</pi>"));
	}
}
