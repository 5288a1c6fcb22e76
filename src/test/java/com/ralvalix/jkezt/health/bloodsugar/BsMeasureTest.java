/*
 * Robolectric test of measuring blood sugar on BsMain with GlucoseMeter, a simulated BLE meter.
 * setUp starts the backend, logs in, grants the Bluetooth permissions, enables the adapter and
 * powers the meter on so that BsMain can find and connect to it. The test then moves the meter
 * through strip, countdown and result. It advances the clock with BpMeasureTest.run and await, and
 * checks the screen's texts, the local BsDao rows and the backend's page list.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import static com.ralvalix.jkezt.health.bp.BpMeasureTest.await;
import static com.ralvalix.jkezt.health.bp.BpMeasureTest.run;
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
import com.ralvalix.jkezt.dao.BsDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.GlucoseMeter;

/** Measuring with a BLE glucose meter on BsMain under a chosen meal slot: shown with its level, saved and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class BsMeasureTest {
	/**
	 * The Robolectric application whose permissions and Bluetooth adapter setUp prepares.
	 */
	Application app;
	GlucoseMeter meter;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		logIn();
		app = RuntimeEnvironment.getApplication();
		// Without these permissions and an enabled adapter, BsMain could not scan for the meter or
		// connect to it.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		meter = new GlucoseMeter("00:11:22:33:44:66");
		meter.powerOn();
	}

	@Test
	public void aMeasurementUnderTheChosenSlotIsShownSavedAndUploaded() throws Exception {
		BsMain bs = Robolectric.buildActivity(BsMain.class, new Intent(app, BsMain.class)).setup().get();
		// Waits for the first load's progress indicator to close, then lets 20 simulated seconds
		// pass for the scan and the connection.
		await(() -> !bs.loadingHelper.isProgressShowing());
		run(20000);
		assertTrue(meter.isConnected());
		assertEquals("连接成功，等待测量!", bs.equipmentButton.getText().toString());

		// The meal slot is chosen before the strip goes in; the second measurement below chooses
		// it after the strip.
		bs.beforeMealButton.performClick();
		meter.insertStrip();
		run(100);
		assertEquals("请滴血进行测量", bs.equipmentButton.getText().toString());
		meter.countDown();
		run(100);
		assertEquals("1", bs.equipmentButton.getText().toString());

		// 126 mg/dL = 7.0 mmol/L, above 6.1 before a meal
		meter.result(126);
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		run(1500);
		// 7.0 is above the 6.1 limit before a meal, so the level text shows the high level.
		assertEquals("7.0", bs.targetText.getText().toString());
		assertEquals("偏高", bs.resultText.getText().toString());
		List<?> saved = new BsDao(bs).findAll();
		assertEquals(1, saved.size());
		assertEquals("7.0", ((BsData) saved.get(0)).getValue());
		// Time type 2 is the before-meal slot chosen with beforeMealButton.
		assertEquals(2, ((BsData) saved.get(0)).getTimeType());
		String page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=2&page=0&size=20");
		// The backend stores bds in tenths, so 7.0 is 70, with mensType 2.
		assertTrue(page, page.contains("<bds>70</bds><mensType>2</mensType>"));

		// a second strip, 餐后 tapped once it is in: 171 mg/dL = 9.5 mmol/L after a meal
		meter.insertStrip();
		run(100);
		bs.afterMealButton.performClick();
		meter.countDown();
		run(100);
		// Clears the first upload's toast, so the await below waits for the second upload and not
		// for the old message.
		ShadowToast.reset();
		meter.result(171);
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=2&page=0&size=20");
		// 9.5 is stored as 95 with mensType 1, the after-meal slot tapped once the strip was in.
		assertTrue(page, page.contains("<bds>95</bds><mensType>1</mensType>"));
	}
}
