package com.ralvalix.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;

import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.DatabaseManager;
import com.ralvalix.jkezt.health.bp.BpMain;
import com.ralvalix.jkezt.model.UserInfo2;
import com.ralvalix.jkezt.server.BackgroundService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the launcher's splash sets up the app and hands on to the guide pages or the main menu, which opens the app's parts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	Application app;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void tearDown() {
		System.clearProperty("backend.latestVersion");
	}

	/** Starts the launcher activity from the manifest and returns the first screen it opens after the given time. */
	Intent launch(int millis) {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		Cursor tables = DatabaseManager.getDatabase(app).rawQuery("select count(*) from sqlite_master where type='table' and name in ('bp','bs','ua','accountlist','spo2h')", null);
		tables.moveToFirst();
		assertEquals(5, tables.getInt(0));
		tables.close();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return shadowOf(splash).getNextStartedActivity();
	}

	/** The next activity this one started that is one of the app's screens, skipping system requests. */
	static Intent nextScreen(Activity activity) {
		for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
			if (i.getComponent() != null) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void theGuideLeadsToTheMainMenuWhichOpensTheAppsParts() throws Exception {
		Intent next = launch(0);
		assertEquals(Viewpager.class.getName(), next.getComponent().getClassName());
		Viewpager guide = Robolectric.buildActivity(Viewpager.class, next).setup().get();
		guide.pageViews[2].performClick();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, shadowOf(guide).getNextStartedActivity()).setup().get();
		assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		menu.findViewById(R.id.rl_jkez_bp_title).performClick();
		assertEquals(BpMain.class.getName(), nextScreen(menu).getComponent().getClassName());
		// a guest who picks a setting in the side menu is sent to log in
		menu.findViewById(R.id.btn_left).performClick();
		shadowOf((ListView) menu.findViewById(R.id.listview)).performItemClick(3);
		assertEquals(Login.class.getName(), nextScreen(menu).getComponent().getClassName());
	}

	@Test
	public void onceTheGuideWasSeenTheMenuComesAndOffersANewVersion() throws Exception {
		System.setProperty("backend.latestVersion", "2.6");
		app.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(UserInfo2.firstKeyKey, 1).commit();
		Intent next = launch(600);
		assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, next).setup().get();
		// the upgrade check runs 1.8 s after the menu opens
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		Intent[] offer = new Intent[1];
		TestHost.await(() -> (offer[0] = nextScreen(menu)) != null);
		assertEquals(CheckVersion.class.getName(), offer[0].getComponent().getClassName());
	}
}
