package com.ralvalix.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.DatabaseManager;
import com.ralvalix.jkezt.health.ecg.EcgReuploadService;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.net.LoginInfoAdapter;
import com.ralvalix.jkezt.register.RequestSigner;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The host's part for the tests: the stand-in backend, the app state the start sets up, waiting for replies. */
public final class TestHost {
	private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);

	/** Starts the stand-in backend and sets up the user state as MainActivity does at start. */
	public static void start() throws Exception {
		try {
			BackendServer.start(80);
		} catch (java.io.UncheckedIOException e) {
			// another sandbox of this JVM already started it
		}
		// Each test gets a new app data folder, so the database singleton must open it anew.
		Field instance = DatabaseManager.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
		// So must the measuring singleton, whose device parsers keep state (a result already taken).
		Field analyzer = Class.forName("com.ralvalix.jkezt.health.api.AnalyzeValuesManager").getDeclaredField("instance");
		analyzer.setAccessible(true);
		analyzer.set(null, null);
		// and so must the older version's database helper (a late reply to the previous test may still use it)
		new com.ralvalix.db.DatabaseManager(RuntimeEnvironment.getApplication());
		// and the fast-click guard, whose last click time belongs to the previous test's clock
		Field lastClick = Class.forName("com.ralvalix.jkezt.utils.FastClickChecker").getDeclaredField("lastClickTime");
		lastClick.setAccessible(true);
		lastClick.set(null, 0L);
		bindServices();
		// A test is a new process: the flags that MainMenu and log-out set start cleared.
		GlobalConfig.isRegistered = false;
		GlobalConfig.isSyncing = false;
		GlobalConfig.userProfile = new UserInfo2();
		GlobalConfig.userSession = new BsModel();
		new LoginInfoAdapter(RuntimeEnvironment.getApplication()).restoreSession();
	}

	/** The host's part of bindService: MainMenu's binding reaches the app's ECG re-upload service, as on a phone. */
	static void bindServices() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, EcgReuploadService.class),
				Robolectric.buildService(EcgReuploadService.class).create().get().onBind(null));
	}

	/** A new 11-digit phone number. */
	public static String newPhone() {
		return String.format("139%08d", PHONES.incrementAndGet() % 100000000L);
	}

	/** Runs the main looper until the condition holds (a reply from the backend arrived). */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the backend");
			}
			Thread.sleep(20);
		}
	}

	/** Registers a user at the stand-in backend directly, as another phone would have. */
	public static void registerUser(String mobile, String password) throws Exception {
		String t = "20260101000000";
		post("verifyCode", "mo=" + mobile + "&cmid=03&csid=12&t=" + t + "&p=" + RequestSigner.sign(t, mobile));
		String code = BackendServer.lastSmsCode(mobile);
		String reply = post("register", "mo=" + mobile + "&psd=" + Md5Util.md5(password).toUpperCase() + "&cmid=03&csid=12&code=" + code);
		if (!reply.contains("<success>200</success>")) {
			throw new AssertionError(reply);
		}
	}

	public static String post(String name, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://" + GlobalConfig.serverHost + ":80/jkezapp/" + name).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
