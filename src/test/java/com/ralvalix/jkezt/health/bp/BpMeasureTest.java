/*
 * Drives the blood-pressure screen against a simulated BLE monitor and a local test server,
 * checking what the screen shows, stores locally and uploads. Each test logs in a new user, grants
 * the Bluetooth permissions, powers the monitor on and pauses the choreographer, so animation
 * frames only advance when run or await move the main looper's clock. openAndConnect must come
 * before the monitor sends frames, since only a connected monitor reaches the screen. Results are
 * checked in three places: the screen's views, the BpDao table and the server's findPageList
 * reply.
 */
package com.ralvalix.jkezt.health.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.BpDao;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import device.BpMonitor;

/** Measuring with a BLE blood-pressure monitor on BpMain: found, connected, frames shown, saved and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class BpMeasureTest {
	Application app;
	BpMonitor monitor;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		BpScreensTest.logIn();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		// The monitor is addressed by this fixed MAC, so the scan finds it among any other
		// devices.
		monitor = new BpMonitor("00:11:22:33:44:55");
		monitor.powerOn();
		// The dial spins without end while measuring: frames must follow the clock.
		ShadowChoreographer.setPaused(true);
	}

	/** Runs the main looper on in frames of 50 ms until the condition holds (a reply came). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 300 rounds of 50 ms looper time, which is 15 s of simulated time, plus about 6 s
		// of real sleep that lets replies on other threads arrive.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			run(50);
			Thread.sleep(20);
		}
		// Fails the test if the condition still does not hold after the last round.
		assertTrue(condition.getAsBoolean());
	}

	/** Runs the main looper on for some milliseconds, a frame each 50 ms, so animations end. */
	public static void run(int millis) {
		// Rounds up to whole 50 ms frames: run(20) runs one frame, run(100) two and run(20000)
		// four hundred.
		for (int t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	/** Opens BpMain, waits for its first server page, then lets the scan find and connect the monitor. */
	BpMain openAndConnect() throws Exception {
		BpMain bp = Robolectric.buildActivity(BpMain.class, new Intent(app, BpMain.class)).setup().get();
		// The progress indicator hides once the first server page has come back; scanning is only
		// checked after that.
		await(() -> !bp.loadingHelper.isProgressShowing());
		// Twenty seconds of looper time, in 400 frames, for the scan to find the monitor and
		// connect to it.
		run(20000);
		assertTrue(monitor.isConnected());
		return bp;
	}

	@Test
	public void aMeasurementIsShownSavedAndUploaded() throws Exception {
		BpMain bp = openAndConnect();
		// Cuff-pressure frames that come before a result; while they arrive the dial shows the
		// scanning picture and the systolic field stays at "--".
		monitor.inflate(20, 60, 100, 140);
		run(100);
		assertEquals(R.drawable.ls_jkez_bp_pic_scanning, bp.scanningImage.getTag());
		assertEquals("--", bp.pcpView.getText().toString());

		monitor.result(128, 84, 72);
		// The screen uploads after showing the result, so this toast marks the point where the
		// local save and the upload have both happened.
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// 1500 ms is 30 frames, enough for the result animation to finish before its text is read.
		run(1500);
		// 128/84 falls in band 2 of the level mapping in BpRulesTest, whose label is 正常.
		assertEquals("正常", bp.resultText.getText().toString());
		assertEquals("128", bp.pcpView.getText().toString());
		assertEquals("84", bp.pdpView.getText().toString());
		assertEquals("72", bp.pmView.getText().toString());
		// the dial gets the room that the values and buttons leave
		assertTrue(bp.pageViews[0].findViewById(R.id.mframelay).getLayoutParams().height > bp.getWindow().getDecorView().getWidth() / 2);
		List<?> saved = new BpDao(bp).findAll();
		assertEquals(1, saved.size());
		assertEquals(128, ((BpData) saved.get(0)).getPcp());
		// The user id is taken from getPassword(), the same value the screen sends as userId.
		String page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=1&page=0&size=20");
		assertTrue(page, page.contains("<pcp>128</pcp>") && page.contains("<pdp>84</pdp>") && page.contains("<pm>72</pm>"));
	}

	@Test
	public void aDiastolicOf110IsShownSevere() throws Exception {
		BpMain bp = openAndConnect();
		monitor.inflate(20, 60, 100, 140);
		// A systolic of 150 on its own would fall in band 3; the diastolic of 110 lifts the result
		// to the top band.
		monitor.result(150, 110, 72);
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		run(1500);
		assertEquals("重度", bp.resultText.getText().toString());
	}

	@Test
	public void aDeviceErrorIsToldAndNothingSaved() throws Exception {
		BpMain bp = openAndConnect();
		monitor.inflate(20, 60);
		// Only two inflation frames arrive before the error, so no result reaches the save path.
		monitor.error(11);
		run(100);
		// The toast text is the one the screen maps to error code 11.
		assertEquals("电源低电压", ShadowToast.getTextOfLatestToast());
		assertEquals("错误", bp.resultText.getText().toString());
		// With an error, the local table stays empty.
		assertEquals(0, new BpDao(bp).findAll().size());
	}

	@Test
	public void opensWithTheLocalRecordThenTheServersLatest() throws Exception {
		BpData local = new BpData();
		local.setPcp(110);
		local.setPdp(70);
		local.setPm(66);
		local.setTime("2026-01-01 07:30:00");
		// The local record is inserted before the activity starts, so the screen shows it first.
		new BpDao(app).insert(local);
		// The server gets a newer record with different values, so the two display states can be
		// told apart.
		TestHost.post("uploadbpdate", "userid=" + GlobalConfig.userProfile.getPassword() + "&pcp=150&pdp=95&pm=80&createtime=2026-01-02+08:00:00");

		BpMain bp = Robolectric.buildActivity(BpMain.class, new Intent(app, BpMain.class)).setup().get();
		run(100);
		// Before the server replies, 110/70 from the local record gives band 1, 理想.
		assertEquals("理想", bp.resultText.getText().toString());
		assertEquals("测量时间：2026-01-01", bp.timeText.getText().toString());

		await(() -> !bp.loadingHelper.isProgressShowing());
		run(1500);
		// After the reply, the server's 150/95 gives band 3, 轻度, and replaces the local display.
		assertEquals("轻度", bp.resultText.getText().toString());
		assertEquals("测量时间：2026-01-02", bp.timeText.getText().toString());
		assertEquals("150", bp.pcpView.getText().toString());
		List<?> saved = new BpDao(bp).findAll();
		// After the server's page is loaded the table holds one record, and it is the server's.
		assertEquals(1, saved.size());
		assertEquals(150, ((BpData) saved.get(0)).getPcp());
	}
}
