/*
 * Drives CholMain end to end against the test host and a simulated BLE lipid meter. setUp starts
 * the host and logs in. It then grants the scan and connect permissions and enables the shadow
 * adapter before the meter powers on. openAndConnect opens the screen, waits for its first page
 * and lets the scan connect. One test sends a valid four-value report and checks the screen, the
 * one CholData row with its level codes, and the backend page. The other sends an out-of-range
 * report and checks that nothing is stored.
 */
package com.ralvalix.jkezt.health.chol;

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
import com.ralvalix.jkezt.dao.CholDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.CholMeter;

/** Measuring with a BLE lipid meter on CholMain: found, connected, report shown, saved and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class CholMeasureTest {
	Application app;
	CholMeter meter;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		logIn();
		app = RuntimeEnvironment.getApplication();
		// The grants and the enabled adapter are set before any screen is built, because
		// openAndConnect expects the meter to be connected after its first scan.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		meter = new CholMeter("00:11:22:33:44:66");
		meter.powerOn();
	}

	/** Opens CholMain, waits for its first server page, then lets the scan find and connect the meter. */
	CholMain openAndConnect() throws Exception {
		CholMain chol = Robolectric.buildActivity(CholMain.class, new Intent(app, CholMain.class)).setup().get();
		await(() -> !chol.loadingHelper.isProgressShowing());
		// Twenty seconds of looper time gives the scan and the connection time to finish before
		// the assert.
		run(20000);
		assertTrue(meter.isConnected());
		return chol;
	}

	@Test
	public void aReportIsShownSavedAndUploaded() throws Exception {
		CholMain chol = openAndConnect();
		assertEquals("连接成功，等待测量", chol.resultText.getText().toString());

		// The values go in the order total, HDL, LDL, triglycerides, as the asserts below read
		// them back.
		meter.result(6.21f, 1.02f, 4.05f, 2.36f);
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// After the toast, a further 1500 ms lets the screen finish filling its text fields.
		run(1500);
		assertEquals("偏高", chol.resultText.getText().toString());
		assertEquals("6.21", chol.tcText.getText().toString());
		assertEquals("1.02", chol.hdlText.getText().toString());
		assertEquals("4.05", chol.ldlText.getText().toString());
		assertEquals("2.36", chol.trigText.getText().toString());
		List<?> saved = new CholDao(chol).findAll();
		assertEquals(1, saved.size());
		CholData record = (CholData) saved.get(0);
		assertEquals("6.21", record.getTc());
		// These codes follow CholRulesTest. Total 6.21 is at least 5.98, so 3. HDL 1.02 is below
		// 1.04, so 2. LDL 4.05 is at least 3.37, so 3. Triglycerides 2.36 are at least 1.70, so 3.
		assertEquals(3, record.getCholState());
		assertEquals(2, record.getHdlState());
		assertEquals(3, record.getLdlState());
		assertEquals(3, record.getTrigState());
		String page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=6&page=0&size=20");
		// The backend keeps values in hundredths of mmol/L, in the order tc, tg, hdl, ldl, so 6.21
		// appears as 621.
		assertTrue(page, page.contains("<tc>621</tc><tg>236</tg><hdl>102</hdl><ldl>405</ldl>"));
	}

	@Test
	public void aReportOutOfRangeIsShownInvalidAndNothingSaved() throws Exception {
		CholMain chol = openAndConnect();
		meter.tooHigh(1.30f);
		// Only 100 ms is needed, because an invalid report neither uploads nor waits on the host.
		run(100);
		assertEquals("无效数据", chol.resultText.getText().toString());
		assertEquals("--", chol.tcText.getText().toString());
		assertEquals(0, new CholDao(chol).findAll().size());
	}
}
