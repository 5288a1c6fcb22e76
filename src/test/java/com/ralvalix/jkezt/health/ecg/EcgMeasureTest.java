package com.ralvalix.jkezt.health.ecg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldafen.ecglib.R;
import com.meldafen.ecglib.services.BluetoothLeService;
import com.meldafen.ecglib.model.InstitBean;
import com.meldafen.ecglib.ui.EcgActivity;
import com.meldafen.ecglib.ui.ResultActivity;
import com.ralvalix.account.LoginTest;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;

import com.ralvalix.jkezt.dao.EcgCacheDao;
import com.ralvalix.jkezt.dao.EcgDao;

import java.io.File;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import device.EcgRecorder;
import server.EcgPlatform;

/** ECG on EcgMain: registering at the ECG platform, recording with the stand-in recorder, analysis and upload. */
@RunWith(RobolectricTestRunner.class)
public class EcgMeasureTest {
	Application app;
	EcgPlatform platform;
	String phone;
	ActivityController<EcgActivity> recording;

	/** The recording screen is left, so its timers stop polling the (static) sample parser. */
	@After
	public void tearDown() {
		if (recording != null && !recording.get().isDestroyed()) {
			recording.pause().stop().destroy();
		}
	}

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		platform = EcgPlatform.start(443);
		phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		TestHost.await(LoginTest.logIn(phone, "secret1")::isFinishing);
		app = RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper on (in steps of 50 ms of its clock) until the condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	EcgMain open() {
		return Robolectric.buildActivity(EcgMain.class, new Intent(app, EcgMain.class)).setup().get();
	}

	@Test
	public void aUserWithoutAnEcgIdIsRegisteredAtThePlatform() throws Exception {
		EcgMain main = open();
		TextView button = main.findViewById(com.ralvalix.account.R.id.button);
		assertEquals("注册远程心电", button.getText().toString());
		button.performClick();
		await(() -> "开始测量".equals(button.getText().toString()));
		assertNotNull(platform.userId(phone));
		assertEquals(platform.userId(phone), GlobalConfig.userProfile.getIdentity());
	}

	/** A registration that the platform refuses is retried every second, and no more once the screen is left. */
	@Test
	public void registrationRetriesEndWhenTheScreenIsLeft() throws Exception {
		GlobalConfig.userProfile.setMobile(""); // the platform refuses a blank login name
		ActivityController<EcgMain> screen = Robolectric.buildActivity(EcgMain.class, new Intent(app, EcgMain.class)).setup();
		screen.get().findViewById(com.ralvalix.account.R.id.button).performClick();
		await(() -> screen.get().handler.hasMessages(10));
		screen.pause().stop().destroy();
		GlobalConfig.userProfile.setMobile(phone);
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertNull(platform.userId(phone));
	}

	/** The host binds the app's BluetoothLeService as Android would: the service created, its binder handed out. */
	BluetoothLeService hostBluetoothLeService() {
		BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		return service;
	}

	/** Opens EcgActivity as EcgMain started it with the recorder switched on, picks it when the device list opens and waits for the live trace. */
	EcgActivity connect(Intent started, EcgRecorder recorder, int bpm) throws Exception {
		PopupWindow earlier = shadowOf(app).getLatestPopupWindow();
		recording = Robolectric.buildActivity(EcgActivity.class, started).setup();
		EcgActivity ecg = recording.get();
		await(() -> recorder.isConnected() || shadowOf(app).getLatestPopupWindow() != earlier
				&& ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).getCount() > 0);
		if (!recorder.isConnected()) {
			((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
			await(recorder::isConnected);
		}
		recorder.record(2, bpm);
		TextView hearts = ecg.findViewById(R.id.tv_hearts);
		await(() -> String.valueOf(bpm).equals(hearts.getText().toString()));
		return ecg;
	}

	@Test
	public void aRecordingIsAnalysedShownStoredAndUploaded() throws Exception {
		EcgMain main = open();
		TextView button = main.findViewById(com.ralvalix.account.R.id.button);
		button.performClick();
		await(() -> "开始测量".equals(button.getText().toString()));
		hostBluetoothLeService();
		button.performClick();
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(EcgActivity.class.getName(), started.getComponent().getClassName());
		// the patient: the server's sex 1 (a man) and, with no name set, the phone number
		InstitBean patient = (InstitBean) started.getSerializableExtra("InstitBean");
		assertEquals(1, patient.getSex());
		assertEquals(phone, patient.getUserName());
		EcgRecorder recorder = new EcgRecorder("00:11:22:33:E0:01");
		recorder.powerOn();
		record(main, started, recorder, 72);
		TextView result = main.findViewById(com.ralvalix.account.R.id.textView_result);
		assertEquals("测量结果：窦性心律", result.getText().toString());
		String page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=11&page=0&size=20");
		assertTrue(page, page.contains("<ecg>1</ecg><ecgdsr>窦性心律</ecgdsr>"));
		assertEquals(1, new EcgDao(main).queryAll().size());
		await(() -> uploadedImage() != null);
		assertTrue(new EcgCacheDao(main).queryAll().isEmpty());

		// closed as Android closes it, the recording screen lets the recorder go: a second recording with it works
		recording.pause().stop().destroy();
		await(() -> !recorder.isConnected());
		button.performClick();
		record(main, shadowOf(main).getNextStartedActivityForResult().intent, recorder, 110);
		assertEquals("测量结果：窦性心动过速", result.getText().toString());
		assertEquals(2, new EcgDao(main).queryAll().size());
	}

	/** Records 31 s at the given rate on a new recording screen and hands its result back to EcgMain, which uploads it. */
	void record(EcgMain main, Intent started, EcgRecorder recorder, int bpm) throws Exception {
		EcgActivity ecg = connect(started, recorder, bpm);
		ecg.findViewById(R.id.btn_cj).performClick();
		recorder.record(31, bpm);
		await(ecg::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(ecg).getResultCode());
		ShadowToast.reset();
		shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(ecg).getResultIntent());
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The URL of the report image of the user's latest record at the backend, null if it has none. */
	static String uploadedImage() {
		try {
			String page = TestHost.post("findPageList", "userId=" + GlobalConfig.userProfile.getPassword() + "&type=11&page=0&size=20");
			Matcher m = Pattern.compile("<pngfileURL>([^<]+)</pngfileURL>").matcher(page);
			return m.find() ? m.group(1) : null;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void theResultScreenAnalysesWhenTheInstitutionAsksForIt() throws Exception {
		EcgMain main = open();
		TextView button = main.findViewById(com.ralvalix.account.R.id.button);
		button.performClick();
		await(() -> "开始测量".equals(button.getText().toString()));
		InstitBean bean = new InstitBean();
		bean.setUserID(GlobalConfig.userProfile.getIdentity());
		bean.setUserName("张三");
		bean.setAge(40);
		bean.setSex(1);
		bean.setMechanismNumber("YOUR_MECHANISM_NUMBER");
		bean.setMechanismPassword("YOUR_MECHANISM_PASSWORD");
		bean.setIsShowResult(1);
		BluetoothLeService service = hostBluetoothLeService();
		EcgRecorder recorder = new EcgRecorder("00:11:22:33:E0:02");
		recorder.powerOn();
		Intent started = new Intent(app, EcgActivity.class).putExtra("InstitBean", bean);
		EcgActivity ecg = connect(started, recorder, 110);
		// a time sync reaches the recorder, one byte each 300 ms: the start command, then the year since 2005
		service.sendTimeSync();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertArrayEquals(new byte[] { -1 }, recorder.lastWritten());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertArrayEquals(new byte[] { (byte) (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2005) }, recorder.lastWritten());

		ecg.findViewById(R.id.btn_cj).performClick();
		recorder.record(31, 110);
		await(() -> shadowOf(ecg).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult toResult = shadowOf(ecg).getNextStartedActivityForResult();
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class, toResult.intent).setup().get();
		TextView diagnosis = result.findViewById(R.id.tv_result);
		await(() -> "窦性心动过速".equals(diagnosis.getText().toString()));
		assertTrue(((TextView) result.findViewById(R.id.tv_zhibiao)).getText().toString().startsWith("心率：110"));
		assertEquals("张三", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());

		result.findViewById(R.id.btn_save).performClick();
		await(result::isFinishing);
		Intent report = shadowOf(result).getResultIntent();
		assertTrue(new File(report.getStringExtra("ReportPath")).length() > 0);
		shadowOf(ecg).receiveResult(toResult.intent, Activity.RESULT_OK, report);
		assertTrue(ecg.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(ecg).getResultCode());
	}
}
