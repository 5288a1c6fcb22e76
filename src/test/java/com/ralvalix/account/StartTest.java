package com.ralvalix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.DatabaseManager;
import com.ralvalix.jkezt.health.bloodsugar.BsMain;
import com.ralvalix.jkezt.health.bp.BpMain;
import com.ralvalix.jkezt.health.chol.CholMain;
import com.ralvalix.jkezt.health.ecg.EcgMain;
import com.ralvalix.jkezt.health.ecg.EcgReuploadService;
import com.ralvalix.jkezt.health.spo2h.BloodOxygenMain;
import com.ralvalix.jkezt.health.temperature.TptMain;
import com.ralvalix.jkezt.health.ua.UaMain;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoActitivty;
import com.ralvalix.jkezt.leftmenu.exit.ExitApp;
import com.ralvalix.jkezt.leftmenu.setting.Setting;
import com.ralvalix.jkezt.leftmenu.usercenter.UserInfo;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.server.BackgroundService;
import com.ralvalix.jkezt.user.UserSetting;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/** The program's start: the launcher's splash sets up the app and hands on to the guide pages or the main menu, which opens the app's parts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The current test's Robolectric application, set in setUp because each test gets its own
	 * application.
	 */
	Application app;

	@Before
	public void setUp() throws Exception {
		// TestHost.start comes first because it resets the database singletons and GlobalConfig's
		// user state, which the splash and the menu read.
		TestHost.start();
		app = RuntimeEnvironment.getApplication();
		// The permission is granted before any activity starts, so code that checks
		// READ_PHONE_STATE already finds it granted.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		// System properties outlive a single test, so the version set in one test is cleared here
		// and cannot reach later tests in the same JVM.
		System.clearProperty("backend.latestVersion");
	}

	/** Starts the launcher activity from the manifest and returns the first screen it opens after the given time. */
	Intent launch(int millis) {
		// getLaunchIntentForPackage resolves the MAIN/LAUNCHER entry of the manifest, and that
		// intent is handed to the MainActivity being built.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		// count(*) over sqlite_master with the five names in the IN list is 5 only when all five
		// tables exist; if one is missing, it is 4.
		Cursor tables = DatabaseManager.getDatabase(app).rawQuery("select count(*) from sqlite_master where type='table' and name in ('bp','bs','ua','accountlist','spo2h')", null);
		tables.moveToFirst();
		assertEquals(5, tables.getInt(0));
		tables.close();
		// Delayed work on the main looper runs only when the test moves the clock. launch(0)
		// catches only what the splash started at once, and launch(600) also catches anything
		// posted up to 600 ms later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		// This is null if the splash has started nothing by then.
		return shadowOf(splash).getNextStartedActivity();
	}

	/** The next activity this one started that is one of the app's screens, skipping system requests. */
	static Intent nextScreen(Activity activity) {
		// Each getNextStartedActivity call removes the intent it returns, so the loop drains the
		// queue. Intents without a component, such as implicit system requests, are dropped until
		// a component intent turns up; if none does, the result is null.
		for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
			if (i.getComponent() != null) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void theGuideLeadsToTheMainMenuWhichOpensTheAppsParts() throws Exception {
		// With no preference stored, the splash hands on at once to the guide pages.
		Intent next = launch(0);
		assertEquals(Viewpager.class.getName(), next.getComponent().getClassName());
		Viewpager guide = Robolectric.buildActivity(Viewpager.class, next).setup().get();
		// A click on the third guide page starts the next screen, which is built here from the
		// recorded intent as MainMenu.
		guide.pageViews[2].performClick();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, shadowOf(guide).getNextStartedActivity()).setup().get();
		// Building the menu starts BackgroundService, and that start is recorded on the
		// application rather than on the activity.
		assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		menu.findViewById(R.id.rl_jkez_bp_title).performClick();
		assertEquals(BpMain.class.getName(), nextScreen(menu).getComponent().getClassName());
		// a guest who picks a setting in the side menu is sent to log in
		menu.findViewById(R.id.btn_left).performClick();
		// Index 3 is the list item that opens Setting for a logged-in user, as the items array in
		// theMenuShowsTheUserAndOpensEachPart shows. No user is logged in here.
		shadowOf((ListView) menu.findViewById(R.id.listview)).performItemClick(3);
		assertEquals(Login.class.getName(), nextScreen(menu).getComponent().getClassName());
	}

	@Test
	public void onceTheGuideWasSeenTheMenuComesAndOffersANewVersion() throws Exception {
		// This is set before launch so the version check the menu starts finds a version to offer.
		// tearDown clears it again.
		System.setProperty("backend.latestVersion", "2.6");
		// A stored firstKeyKey of 1 makes the splash start the menu instead of the guide. commit
		// writes synchronously, so the value is in place before launch.
		app.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(UserInfo2.firstKeyKey, 1).commit();
		// On this path the menu is expected only after 600 ms of looper time.
		Intent next = launch(600);
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
		// the upgrade check runs 1.8 s after the menu opens
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		// The one-slot array lets the lambda keep the intent it found, since a lambda can capture
		// only effectively final locals.
		Intent[] offer = new Intent[1];
		// The offer depends on a backend reply from another thread, so await keeps idling the
		// looper, for up to 15 s, until the menu starts a component screen.
		TestHost.await(() -> (offer[0] = nextScreen(menu)) != null);
		assertEquals(CheckVersion.class.getName(), offer[0].getComponent().getClassName());
	}

	/** A user who logged in before starts the program again: the menu comes (the guide was seen). */
	ActivityController<MainMenu> startLoggedIn(String phone) throws Exception {
		// The user is registered directly at the backend and then logged in through the app, so
		// the app holds the session of a real log-in.
		TestHost.registerUser(phone, "secret1");
		// await returns once the login activity is finishing, which the test takes to mean the
		// log-in has completed.
		TestHost.await(LoginTest.logIn(phone, "secret1")::isFinishing);
		app.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(UserInfo2.firstKeyKey, 1).commit();
		// setup takes the menu through create, start and resume. The controller is returned so a
		// test can also recreate, pause or resume the menu.
		return Robolectric.buildActivity(MainMenu.class, launch(600)).setup();
	}

	@Test
	public void theMenuShowsTheUserAndOpensEachPart() throws Exception {
		// A fresh number for each test keeps registrations at the shared backend from colliding.
		String phone = TestHost.newPhone();
		MainMenu menu = startLoggedIn(phone).get();
		// The menu shows the logged-in phone number in the name field.
		assertEquals(phone, ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
		// tiles[i] must open screens[i], so a tile added here needs its screen at the same index.
		int[] tiles = { R.id.rl_jkez_bp_title, R.id.rl_jkez_bs_title, R.id.rl_jkez_bl_title, R.id.rl_jkez_health_title,
				R.id.rl_jkez_ua_title, R.id.rl_jkez_tpt_title, R.id.rl_jkez_human_title, R.id.rl_jkez_fat_title };
		// the fat tile asks for the body profile first
		Class<?>[] screens = { BpMain.class, BsMain.class, CholMain.class, BloodOxygenMain.class, UaMain.class, TptMain.class,
				EcgMain.class, UserSetting.class };
		// nextScreen removes each click's intent from the queue, so the next round sees only the
		// intent from its own click.
		for (int i = 0; i < tiles.length; i++) {
			menu.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), nextScreen(menu).getComponent().getClassName());
		}
		// These are the side menu items in list order: index i opens items[i], so index 4 is
		// ExitApp.
		Class<?>[] items = { UserInfo.class, HealthInfoActitivty.class, AccountList.class, Setting.class, ExitApp.class };
		for (int i = 0; i < items.length; i++) {
			// btn_left is clicked again in every round before the list item is clicked.
			menu.findViewById(R.id.btn_left).performClick();
			shadowOf((ListView) menu.findViewById(R.id.listview)).performItemClick(i);
			assertEquals(items[i].getName(), nextScreen(menu).getComponent().getClassName());
		}
		// the banner turns by itself
		int page = menu.viewPager.getCurrentItem();
		// 5100 ms of looper time gives the banner time to turn, so the current item must differ
		// from the one read before.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertNotEquals(page, menu.viewPager.getCurrentItem());
	}

	@Test
	public void loggingOutEndsTheSessionAndTheApp() throws Exception {
		ActivityController<MainMenu> controller = startLoggedIn(TestHost.newPhone());
		// a rotation recreates the menu and lets the ECG service go; the app goes on
		controller.recreate();
		// Recreating the menu must not kill the process; only the log-out below does that.
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// The destroyed menu instance stops the ECG service and drops its binding, which shows up
		// as exactly one unbound connection.
		assertEquals(EcgReuploadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
		MainMenu menu = controller.get();
		menu.findViewById(R.id.btn_left).performClick();
		// Index 4 of the side menu list opens ExitApp.
		shadowOf((ListView) menu.findViewById(R.id.listview)).performItemClick(4);
		ExitApp exit = Robolectric.buildActivity(ExitApp.class, nextScreen(menu)).setup().get();
		exit.findViewById(R.id.tv_sure).performClick();
		// Confirming the exit clears the password held in the profile.
		assertEquals(null, GlobalConfig.userProfile.getPassword());
		// back on the menu, the app ends
		controller.pause().resume();
		assertTrue(menu.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void theMenuShowsTheDownloadedHeadPicture() throws Exception {
		String phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		// The login body carries the upper-case MD5 of the password, in the same form registerUser
		// sends it.
		String login = "mo=" + phone + "&psd=" + Md5Util.md5("secret1").toUpperCase();
		// The regex keeps only the text inside the <id> tags of the XML reply; that value is
		// stored below as the profile's password.
		String id = TestHost.post("login", login).replaceAll(".*<id>([^<]*)</id>.*", "$1");
		// The picture is uploaded straight to the backend with a hand-built multipart body, whose
		// boundary b0 matches the Content-Type header.
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + GlobalConfig.serverHost + ":80/jkezapp/upuserinfo?id=" + id).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
		try (java.io.OutputStream out = c.getOutputStream()) {
			out.write("--b0\r\nContent-Disposition: form-data; name=\"uploadImage\"; filename=\"h.png\"\r\n\r\n".getBytes());
			// A 20x20 PNG is written here; its width of 20 is checked at the end to show that the
			// menu loaded this image.
			javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
			out.write("\r\n--b0--\r\n".getBytes());
		}
		// Reading the reply completes the upload before the app asks for the picture.
		c.getInputStream().readAllBytes();
		// logged in before; the picture is not in the cache yet
		GlobalConfig.userProfile.setMobile(phone);
		GlobalConfig.userProfile.setPassword(id);
		// A second log-in returns the picture's URL in headImgURL, and the profile holds that URL
		// when the menu is built.
		GlobalConfig.userProfile.setIdentification(TestHost.post("login", login).replaceAll(".*<headImgURL>([^<]*)</headImgURL>.*", "$1"));
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		// The picture is downloaded off the main thread, so await loops until headImage has a
		// drawable.
		TestHost.await(() -> menu.headImage.getDrawable() != null);
		assertEquals(20, ((android.graphics.drawable.BitmapDrawable) menu.headImage.getDrawable()).getBitmap().getWidth());
	}
}
