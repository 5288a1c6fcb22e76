/*
 * Checks the background service's report-and-re-arm loop under Robolectric. After a log-in,
 * MainMenu starts the service, the backend logs the user as online, and the service schedules an
 * alarm that goes through BackgroundReceiver to start the service again. A second run with no
 * profile is expected to still schedule the alarm. GlobalConfig.isRegistered is static, so it is
 * reset after the test.
 */
package com.ralvalix.jkezt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ralvalix.account.LoginTest;
import com.ralvalix.account.MainMenu;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.broadcast.BackgroundReceiver;
import com.ralvalix.jkezt.config.GlobalConfig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServiceTest {

	@After
	public void tearDown() {
		GlobalConfig.isRegistered = false;
	}

	@Test
	public void reportsTheUserOnlineAndReArmsItself() throws Exception {
		TestHost.start();
		String phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		Application app = RuntimeEnvironment.getApplication();
		// Shadow of the alarm manager, used to see which alarm the service schedules.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true, "UTF-8"));
		try {
			// the main menu starts the service, which reports a logged-in user
			TestHost.await(LoginTest.logIn(phone, "secret1")::isFinishing);
			Robolectric.buildActivity(MainMenu.class).setup();
			Intent start = shadowOf(app).getNextStartedService();
			// Cleared so that the restart from the receiver below is the next service the
			// application records.
			shadowOf(app).clearStartedServices();
			assertEquals(BackgroundService.class.getName(), start.getComponent().getClassName());
			// Robolectric only records the startService intent, so the service is created and
			// started here by hand.
			Robolectric.buildService(BackgroundService.class, start).create().startCommand(0, 1);
			TestHost.await(() -> alarms.peekNextScheduledAlarm() != null);
		} finally {
			System.setOut(out);
		}
		// The backend prints "online: " plus the phone for each report to standard output, which
		// was captured above.
		assertTrue(log.toString("UTF-8").contains("online: " + phone));

		// the alarm comes back in 30 s through BackgroundReceiver, which starts the service again
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		// More than 29 s ahead of now, which leaves room for the time the test itself took within
		// the 30 s delay.
		assertTrue(alarm.getTriggerAtMs() - SystemClock.elapsedRealtime() > 29000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(BackgroundReceiver.class.getName(), fired.getComponent().getClassName());
		// Firing the PendingIntent sends the broadcast, and idling the looper lets
		// BackgroundReceiver run and start the service.
		alarm.operation.send();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// started on a menu that Android restored after ending the process, with no profile yet, it only re-arms
		com.ralvalix.jkezt.model.UserInfo2 profile = GlobalConfig.userProfile;
		// userProfile is static, so the saved copy is put back in finally to leave it in place for
		// other tests.
		GlobalConfig.userProfile = null;
		try {
			Robolectric.buildService(BackgroundService.class).create().startCommand(0, 2);
			TestHost.await(() -> alarms.peekNextScheduledAlarm() != null);
		} finally {
			GlobalConfig.userProfile = profile;
		}
	}
}
