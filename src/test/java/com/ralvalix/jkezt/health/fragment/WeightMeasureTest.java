/*
 * Drives HealthWeightMainActivity against simulated Bluetooth scales under Robolectric: a
 * HumanScale on the weight tab and a SwanScale on the body-fat tab. Each test powers a scale on,
 * opens the screen and waits for the link. It then sends a measurement and checks the fragment's
 * text views, the local database row count and the record the test host returns from findPageList.
 * setUp must run first: it starts the host, logs in, sets the height, grants the scan and connect
 * permissions and enables the adapter, so the screen can reach the scale. The body-fat test also
 * leaves and reopens the tab and the whole screen to check that the same scale links again.
 */
package com.ralvalix.jkezt.health.fragment;

import static com.ralvalix.jkezt.health.bp.BpMeasureTest.await;
import static com.ralvalix.jkezt.health.bp.BpMeasureTest.run;
import static com.ralvalix.jkezt.health.bp.BpScreensTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.bluetoothUtil.BluetoothClientService;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.FatDbHelper;
import com.ralvalix.jkezt.dao.HumanDataDao;
import com.ralvalix.jkezt.health.HealthWeightMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import device.HumanScale;
import device.SwanScale;

/** Weighing on the weight scale tab and measuring on the body-fat scale tab of HealthWeightMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeightMeasureTest {
	/**
	 * The Robolectric application, set in setUp and used for intents, services and the DAOs.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		logIn();
		GlobalConfig.userProfile.setSex(170); // the body profile keeps the height under sex
		app = RuntimeEnvironment.getApplication();
		// Both runtime permissions are granted before any screen starts scanning, and the adapter
		// is switched on so the screen finds Bluetooth enabled.
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		// Pausing the choreographer keeps frame callbacks from running on their own; they run as
		// the test advances the clock with run.
		ShadowChoreographer.setPaused(true);
	}

	/** The host's part: Android runs the Bluetooth service the screen starts. */
	void runBluetoothService() {
		// Robolectric only records startService calls. The intents are therefore taken in order,
		// skipping any other service the screen started, until the Bluetooth one turns up. The
		// screen must already have asked for it, or the queue runs dry and the loop stops on a
		// null intent.
		Intent start = shadowOf(app).getNextStartedService();
		while (!BluetoothClientService.class.getName().equals(start.getComponent().getClassName())) {
			start = shadowOf(app).getNextStartedService();
		}
		// Building the service from the recorded intent and calling startCommand is what makes it
		// actually run and reach the simulated scale.
		Robolectric.buildService(BluetoothClientService.class, start).create().startCommand(0, 1);
	}

	/**
	 * The value the host keys records on; the findPageList queries below pass it as userId.
	 */
	static String userId() {
		return GlobalConfig.userProfile.getPassword();
	}

	@Test
	public void aWeighingIsShownWithItsBmiSavedAndUploaded() throws Exception {
		HumanScale scale = new HumanScale("00:11:22:33:44:66");
		scale.powerOn();
		HealthWeightMainActivity main = Robolectric.buildActivity(HealthWeightMainActivity.class,
				new Intent(app, HealthWeightMainActivity.class)).setup().get();
		// The weight tab is the one shown first, so the fragment in fl_content is cast straight to
		// WeightFragment.
		WeightFragment weight = (WeightFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
		// The screen's setup has already asked for the service, so it is run here before waiting
		// for the connection.
		runBluetoothService();
		await(scale::isConnected);

		scale.weigh(65.0);
		// The toast is awaited so the upload has finished before the host is queried, and
		// run(1500) gives posted UI updates time before the texts are read.
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		run(1500);
		assertEquals("65.0", weight.stateText.getText().toString());
		assertEquals("正常", weight.resultText.getText().toString());
		assertEquals(1, new HumanDataDao(app).queryAll().size());
		// type=3 selects weight records. The weigh(65.0) reading comes back as 6500, so this
		// record keeps weight in hundredths of a kilogram, next to the height 170 set in setUp.
		String page = TestHost.post("findPageList", "userId=" + userId() + "&type=3&page=0&size=20");
		assertTrue(page, page.contains("<weight>6500</weight>") && page.contains("<height>170</height>"));
	}

	/** Opens the screen on its body-fat tab and lets the scale connect. */
	ActivityController<HealthWeightMainActivity> openFatTab() {
		// The screen opens on the weight tab. The short run lets it start before the body-fat tab
		// is clicked, and run(20000) leaves the new tab time to scan and connect.
		ActivityController<HealthWeightMainActivity> screen = Robolectric.buildActivity(HealthWeightMainActivity.class,
				new Intent(app, HealthWeightMainActivity.class)).setup();
		run(1500);
		screen.get().findViewById(R.id.tv_scale).performClick();
		run(20000);
		return screen;
	}

	/** A measurement that the screen uploads. */
	static void measureUploaded(SwanScale scale, double kg) throws Exception {
		// Reset so an earlier success toast cannot satisfy the wait below; the helper is called
		// three times in one test.
		ShadowToast.reset();
		// Only the weight varies between calls; fat 23.5 and bmr 1500 are fixed and are what the
		// checks below look for.
		scale.measure(kg, 23.5, 53.0, 1500, 45.0, 2.8);
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aBodyFatMeasurementIsShownWithItsLevelsSavedAndUploadedAndTheScaleMeasuresAgain() throws Exception {
		SwanScale scale = new SwanScale("00:11:22:33:44:77");
		scale.powerOn();
		ActivityController<HealthWeightMainActivity> screen = openFatTab();
		HealthWeightMainActivity main = screen.get();
		// After openFatTab the content frame holds the ScaleFragment.
		ScaleFragment fat = (ScaleFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
		assertTrue(scale.isConnected());

		measureUploaded(scale, 65.2);
		run(1500);
		assertEquals("65.2", fat.weightText.getText().toString());
		assertEquals("23.5", fat.fatText.getText().toString());
		assertEquals("正常", fat.stateText.getText().toString());
		// These five rows only need some text; their exact contents are not checked.
		for (int id : new int[] {R.id.tv_water, R.id.tv_muscle, R.id.tv_bone, R.id.tv_bmr, R.id.tv_bmi}) {
			assertFalse(((TextView) fat.getView().findViewById(id)).getText().toString().isEmpty()); // words; 指标 shows the values
		}
		assertEquals(1, new FatDbHelper(app).queryAll().size());
		// type=4 selects body-fat records, which here carry weight 65.2 and fat 23.5 as written,
		// unlike the weight record's hundredths.
		String page = TestHost.post("findPageList", "userId=" + userId() + "&type=4&page=0&size=20");
		assertTrue(page, page.contains("<weight>65.2</weight>") && page.contains("<fat>23.5</fat>") && page.contains("<bmr>1500</bmr>"));

		// to the weight tab and back: the scale is found again
		main.findViewById(R.id.tv_weight).performClick();
		run(5000);
		main.findViewById(R.id.tv_scale).performClick();
		run(20000);
		// A successful upload after the tab switch is the only check that the link came back; no
		// connection flag is asserted here.
		measureUploaded(scale, 66.0);
		// the screen closed and opened again: the same scale links to the new screen
		screen.pause().stop().destroy();
		// openFatTab builds a fresh screen after the old controller was taken down through pause,
		// stop and destroy.
		openFatTab();
		measureUploaded(scale, 66.5);
	}
}
