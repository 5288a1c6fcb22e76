package com.brivelio.scale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.OldBpScreensTest;
import com.ralvalix.bluetoothUtil.BluetoothClientService;
import com.ralvalix.db.ContactCache;
import com.ralvalix.db.HealthRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import device.HumanScale;

/** The older version's cloud scale screen: a weighing and a body-fat measurement with the stand-in scales. */
@RunWith(RobolectricTestRunner.class)
public class CloudScaleTest {

	static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void weighingAndBodyFatAreShownSavedAndUploaded() throws Exception {
		TestHost.start();
		String userId = OldBpScreensTest.logIn();
		AppState.pairingState = 1; // what the old menu sets for a signed-in user
		AppState.deviceSerial = "170"; // the old profile: height, sex, age
		AppState.deviceModel = "1";
		AppState.deviceMac = "30";
		AppState.networkType = 1;
		AppState.bpRecordList = AppState.bsRecordList = AppState.deviceList = AppState.sensorList = null; // the records lists as the screen's onDestroy leaves them
		// yesterday's weighing, which the screen loads from the cloud
		TestHost.post("uploadelsdata", "id=" + userId + "&type=1&weight=7300&height=170&createTime="
				+ java.time.LocalDateTime.now().minusDays(1).withNano(0).toString().replace('T', ' '));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		HumanScale scale = new HumanScale("00:11:22:33:44:99");
		scale.powerOn();

		CloudScalenew cs = Robolectric.buildActivity(CloudScalenew.class, new Intent(app, CloudScalenew.class)).setup().visible().get();
		idle(100);
		// the host's part: Android runs the Bluetooth service the screen starts
		Robolectric.buildService(BluetoothClientService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		for (int i = 0; i < 40 && !scale.isConnected(); i++) {
			idle(500);
		}
		// yesterday's weight is shown, then the new one with the change since yesterday
		TestHost.await(() -> "73.0".equals(cs.weightText.getText().toString()));
		scale.weigh(64.2);
		TestHost.await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("64.2", cs.weightText.getText().toString());
		assertEquals("8.8 kg", ((TextView) cs.findViewById(R.id.change)).getText().toString());
		assertEquals("64.2", ContactCache.findLast().getWeight());
		assertEquals("1", ContactCache.findLast().getUpload());
		// a second weighing whose upload fails is kept with its own time and no server id
		String weighed = ContactCache.findLast().getTime(), host = AppState.serverHost;
		AppState.serverHost = "unreachable.invalid";
		try {
			scale.weigh(64.0);
			TestHost.await(() -> "64.0".equals(ContactCache.findLast().getWeight()));
		} finally {
			AppState.serverHost = host;
		}
		assertEquals(null, ContactCache.findLast().getId());
		assertNotEquals(weighed, ContactCache.findLast().getTime());
		String cloud = TestHost.post("findPageList", "userId=" + userId + "&type=3&page=0&size=20");
		assertTrue(cloud, cloud.contains("<weight>6420</weight><height>170</height>"));
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		cs.findViewById(R.id.cscale_share).performClick();
		assertEquals(Share_ScaleResult.class.getName(), shadowOf(cs).getNextStartedActivity().getComponent().getClassName());

		// the body-fat scale: the screen turns to its fat page, sends the user's sex, height and age, and shows the values
		HumanScale fatScale = new HumanScale("00:11:22:33:44:9A", HumanScale.FAT);
		fatScale.powerOn();
		for (int i = 0; i < 40 && !fatScale.isConnected(); i++) {
			idle(500);
		}
		idle(500);
		assertEquals("脂肪秤测量", cs.titleText.getText().toString());
		assertArrayEquals(new byte[] {(byte) 0xF1, 0, 1, 0, (byte) 170, 30, 1, (byte) (1 ^ 170 ^ 30 ^ 1)}, fatScale.received());
		fatScale.measure(60.0, 3.0, 20.0, 50.0, 55, 8.5, 1500);
		TestHost.await(() -> AppState.deviceList != null);
		assertEquals("数据上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals("60.0", cs.fatWeightText.getText().toString());
		assertEquals("33.3", cs.moistureText.getText().toString()); // the code shows body fat in moistureText
		assertEquals("1500", cs.bmrText.getText().toString());
		assertEquals("8.5", cs.visceralText.getText().toString());
		HealthRecord saved = com.ralvalix.db.ScaleRecordDao.findLastScale();
		assertEquals("60.0", saved.getHeight()); // btscale's weight column
		assertEquals("33.3", saved.getWaist()); // its bodyfat column
		cloud = TestHost.post("findPageList", "userId=" + userId + "&type=4&page=0&size=20");
		assertTrue(cloud, cloud.contains("<weight>60.0</weight><skeleton>3.0</skeleton><fat>33.3</fat><muscle>50.0</muscle><moisture>55.0</moisture>")
				&& cloud.contains("<visceralFat>8.5</visceralFat><bmr>1500</bmr><height>170</height>"));
		// a second one shows the change since the first
		fatScale.measure(64.2, 4.2, 20.0, 50.0, 55, 8.5, 1500);
		TestHost.await(() -> AppState.deviceList.size() == 2);
		assertEquals("4.2 kg", ((TextView) ((ViewGroup) cs.mainScroll.getChildAt(1)).findViewById(R.id.change)).getText().toString());
		cloud = TestHost.post("findPageList", "userId=" + userId + "&type=4&page=0&size=20");
		assertTrue(cloud, cloud.contains("<weight>64.2</weight><skeleton>4.2</skeleton>"));
	}

	/** A user with no record anywhere opens the screen in either mode: the cloud has no page for it and the screen stays empty. */
	@Test
	public void aNewUserOpensTheScreen() throws Exception {
		TestHost.start();
		OldBpScreensTest.logIn();
		AppState.pairingState = 1;
		AppState.bpRecordList = AppState.bsRecordList = AppState.deviceList = AppState.sensorList = null;
		for (int mode = 1; mode <= 2; mode++) {
			AppState.networkType = mode;
			CloudScalenew cs = Robolectric.buildActivity(CloudScalenew.class).setup().visible().get();
			idle(600); // the screen asks the cloud for its records
			TestHost.await(() -> cs.busyFlag == 0); // and takes the answer (600, none) without a fault
		}
	}

	/** A user with one stored body-fat record opens the screen in fat mode: that record stays shown. */
	@Test
	public void aSingleStoredFatRecordIsShown() throws Exception {
		TestHost.start();
		OldBpScreensTest.logIn();
		AppState.pairingState = 1;
		AppState.networkType = 2;
		AppState.bpRecordList = AppState.bsRecordList = AppState.deviceList = AppState.sensorList = null;
		HealthRecord stored = new HealthRecord();
		stored.setHeight("61.5"); // btscale's weight column
		stored.setWaist("22.0");
		stored.setVitalCapacity("1450");
		stored.setNote(new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS").format(new java.util.Date()));
		stored.setMeasureTime("1");
		com.ralvalix.db.ScaleRecordDao.insertScale(stored);
		CloudScalenew cs = Robolectric.buildActivity(CloudScalenew.class).setup().visible().get();
		idle(100);
		assertEquals("61.5", cs.fatWeightText.getText().toString());
		assertEquals("22.0", cs.moistureText.getText().toString()); // body fat, as the weighing test shows
		assertEquals("1450", cs.bmrText.getText().toString());
	}

	/** The levels the fat page colours its values by (sex 1 = male): body fat by age, bone by weight, muscle by height, BMR by age, visceral fat. */
	@Test
	public void bodyCompositionLevels() {
		assertEquals(3, HealthRecord.classifyScore(1, 30, 20f));
		assertEquals(3, HealthRecord.classifyWaistHip(3.0f, 1, 70f));
		assertEquals(2, HealthRecord.classifyPercentFat(35f, 0, 155));
		assertEquals(3, HealthRecord.classifyWaistHeight(23f, 1, 35));
		HealthRecord record = new HealthRecord();
		record.setExercise("8.5"); // btscale's visceral-fat column, in 0.1 steps
		assertEquals(2, record.computeScore(5));
		record.setExercise("9.5");
		assertEquals(3, record.computeScore(5));
	}

	/** A value exactly at a band's end, as the scale gives it, takes that band's level. */
	@Test
	public void levelsAtTheEndOfABand() {
		assertEquals(2, HealthRecord.classifyPercentFat(52.4f, 1, 165));
		assertEquals(2, HealthRecord.classifyWaistHeight(22.3f, 1, 35));
		assertEquals(2, HealthRecord.classifyWaistHip(2.9f, 1, 70f));
	}
}
