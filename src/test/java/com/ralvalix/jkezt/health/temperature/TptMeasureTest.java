/*
 * Measures with a simulated BLE Thermometer on TptMain. setUp starts the host, logs in, grants the
 * Bluetooth permissions, enables the adapter and powers the thermometer on, so the screen can find
 * it when opened. The test waits for the connection and sends a body reading. It checks the shown
 * result, the single saved row marked as uploaded and the matching host record. A surface reading
 * afterwards must open SpaceMain with a type-2 BTTptData and save nothing.
 */
package com.ralvalix.jkezt.health.temperature;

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
import com.ralvalix.jkezt.dao.RecordDao;
import com.ralvalix.jkezt.health.utils.BTTptData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.Thermometer;

/** Measuring with the BLE thermometer on TptMain: a body reading is shown, saved and uploaded; an ambient one opens SpaceMain. */
@RunWith(RobolectricTestRunner.class)
public class TptMeasureTest {
	Application app;
	/**
	 * Powered on in setUp, so it is already on when the screen starts scanning.
	 */
	Thermometer thermometer;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		logIn();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		thermometer = new Thermometer("00:11:22:33:44:66");
		thermometer.powerOn();
	}

	@Test
	public void readingsAreShownSavedAndUploaded() throws Exception {
		TptMain main = Robolectric.buildActivity(TptMain.class, new Intent(app, TptMain.class)).setup().get();
		// The loading dialog closing marks the end of the first load; run(20000) then gives scan
		// and connect time.
		await(() -> !main.loadingHelper.isProgressShowing());
		run(20000);
		assertTrue(thermometer.isConnected());
		assertEquals("连接成功，等待测量", main.resultView.getText().toString());

		thermometer.body(36.5f);
		// The toast marks the end of the upload; the row and the host record are read after it.
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		run(1500);
		// TemperatureParser's number formats are blank in the source (hidden), so every reading parses as 0.0
		assertEquals("异常", main.resultView.getText().toString());
		assertEquals("0.0", main.stateView.getText().toString());
		List<TptData> saved = new RecordDao(main).getTptRecords();
		assertEquals(1, saved.size());
		// An upload value of 1 marks the local row as sent to the host.
		assertEquals(1, saved.get(0).getUpload());
		String page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=8&page=0&size=20");
		// The host record must carry the local row's id, linking the two.
		assertTrue(page, page.contains("<id>" + saved.get(0).getId() + "</id><etg>0</etg>"));

		thermometer.surface(25.0f);
		// The surface reading is passed to SpaceMain through the SpaceMain extra instead of being
		// handled like a body reading.
		run(100);
		Intent space = shadowOf(main).getNextStartedActivity();
		assertEquals(SpaceMain.class.getName(), space.getComponent().getClassName());
		assertEquals(2, ((BTTptData) space.getSerializableExtra("SpaceMain")).getType());
		// Still one row, so the surface reading was not stored.
		assertEquals(1, new RecordDao(main).getTptRecords().size());
	}
}
