/*
 * Drives UaMain against a simulated BLE uric acid meter and the TestHost backend, then checks the
 * screen text, the UaDao table and the server's record list after each reading. setUp logs in,
 * grants the scan and connect permissions and turns the adapter on before any activity is built.
 * openAndConnect runs before the meter is asked for a result. Readings are compared as strings
 * with two decimals, while the server list holds them in hundredths, so 0.53 appears there as 53.
 */
package com.ralvalix.jkezt.health.ua;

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
import com.ralvalix.jkezt.dao.UaDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import device.UaMeter;

/** Measuring with a BLE uric acid meter on UaMain: found, connected, reading shown with its level, stored and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class UaMeasureTest {
	Application app;
	UaMeter meter;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		logIn();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		meter = new UaMeter("00:11:22:33:44:66");
		// With the choreographer paused, frame callbacks run only as the tests advance time, so
		// drawing does not race the states they wait for.
		ShadowChoreographer.setPaused(true);
	}

	UaMain openAndConnect() throws Exception {
		// The meter is powered on before UaMain is built, so it can be found from the moment the
		// activity starts.
		meter.powerOn();
		UaMain ua = Robolectric.buildActivity(UaMain.class, new Intent(app, UaMain.class)).setup().get();
		await(() -> !ua.loadingHelper.isProgressShowing());
		run(20000);
		assertTrue(meter.isConnected());
		// The status line must show the connected-and-waiting text before a reading is sent,
		// because the reading tests start from this state.
		assertEquals("连接成功，等待测量", ua.bsResultView.getText().toString());
		return ua;
	}

	@Test
	public void aReadingIsShownStoredAndUploaded() throws Exception {
		UaMain ua = openAndConnect();
		meter.result(0.53f);
		// The upload toast marks the end of storing and uploading, and the extra 1500 ms lets the
		// result views update.
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		run(1500);
		assertEquals("正常", ua.bsResultView.getText().toString());
		assertEquals("0.53", ua.stateView.getText().toString());
		List<?> saved = new UaDao(ua).queryAll();
		assertEquals(1, saved.size());
		assertEquals("0.53", ((UaData) saved.get(0)).getValue());
		// 0.53 lies from 0.18 up to below 1.19, which UaApi.levelOf maps to level 2, shown as 正常.
		assertEquals(2, ((UaData) saved.get(0)).getLevel());
		// This is the same query UaScreensTest uses, and the reading must be on the server in
		// hundredths.
		String page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=5&page=0&size=20");
		assertTrue(page, page.contains("<ua>53</ua>"));
	}

	@Test
	public void opensWithTheLocalRecordThenTheServersLatest() throws Exception {
		UaData local = new UaData();
		local.setValue("0.10");
		local.setLevel(1);
		local.setMeasureTime("2026-01-01 07:30:00");
		new UaDao(app).insert(local);
		String userId = GlobalConfig.userProfile.getPassword();
		// The server gets a later record at 150 (1.50) and an earlier one at 35 (0.35), and both
		// are later than the local 0.10.
		TestHost.post("uploadUaData", "userid=" + userId + "&ua=150&createtime=2026-01-02+08:00:00");
		TestHost.post("uploadUaData", "userid=" + userId + "&ua=35&createtime=2026-01-01+20:00:00");

		UaMain ua = Robolectric.buildActivity(UaMain.class, new Intent(app, UaMain.class)).setup().get();
		run(100);
		// Before the server answers, the screen shows the day of the local record.
		assertEquals("测量时间：2026-01-01", ua.timeView.getText().toString());

		await(() -> !ua.loadingHelper.isProgressShowing());
		run(1500);
		assertEquals("测量时间：2026-01-02", ua.timeView.getText().toString());
		assertEquals("偏高", ua.bsResultView.getText().toString());
		assertEquals("1.50", ua.stateView.getText().toString());
		// The newest server reading is compared with the one before it: 1.50 − 0.35 = 1.15, a
		// rise.
		assertEquals("与上次测量相比上升1.15mmol/L", ua.targetView.getText().toString());
		// Two rows remain, which matches the two records on the server.
		assertEquals(2, new UaDao(ua).queryAll().size());
	}

	@Test
	public void aReadingOutOfTheStripsRangeIsToldAndNotSaved() throws Exception {
		UaMain ua = openAndConnect();
		// 1.5 is above the strip's upper end of 1.19, so it is reported in an error toast and the
		// table stays empty.
		meter.result(1.5f);
		run(100);
		assertEquals("尿酸浓度高于1.19mmol/L", ShadowToast.getTextOfLatestToast());
		assertEquals("错误", ua.bsResultView.getText().toString());
		assertEquals(0, new UaDao(ua).queryAll().size());
	}
}
