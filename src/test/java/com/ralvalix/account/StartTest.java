package com.ralvalix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.ralvalix.jkezt.dao.DatabaseManager;
import com.ralvalix.jkezt.health.bp.BpMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the launcher's splash sets up the app, the guide pages lead to the main menu, which opens the app's parts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the launcher activity from the manifest and returns the screen it hands on to. */
	static Intent launch() throws Exception {
		TestHost.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity splash = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		Cursor tables = DatabaseManager.getDatabase(app).rawQuery("select count(*) from sqlite_master where type='table' and name in ('bp','bs','ua','accountlist','spo2h')", null);
		tables.moveToFirst();
		assertEquals(5, tables.getInt(0));
		tables.close();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void theGuideLeadsToTheMainMenuWhichOpensTheMeasuringScreens() throws Exception {
		Intent next = launch();
		assertEquals(Viewpager.class.getName(), next.getComponent().getClassName());
		Viewpager guide = Robolectric.buildActivity(Viewpager.class, next).setup().get();
		guide.pageViews[2].performClick();
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, shadowOf(guide).getNextStartedActivity()).setup().get();

		menu.findViewById(R.id.rl_jkez_bp_title).performClick();
		assertEquals(BpMain.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// a guest who picks a setting is sent to log in
		menu.findViewById(R.id.btn_left).performClick();
		shadowOf((android.widget.ListView) menu.findViewById(R.id.listview)).performItemClick(3);
		assertEquals(Login.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shadowOf(menu).getNextStartedService() != null);
	}
}
