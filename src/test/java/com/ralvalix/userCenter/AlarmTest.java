/*
 * Builds a week plan in AppState whose only points set today are breakfast and lunch, runs
 * AlarmScheduler.scheduleAll, and reads the resulting alarms from Robolectric's shadow
 * AlarmManager. The fired helper finds an alarm by the id extra of its saved intent, which is the
 * zero-based position of the time point. Further tests play an alarm into AlarmReceiver and
 * reschedule after the plan changes. One test starts from an emptied process, where AlarmActivity
 * and Backgroundservice rebuild the schedule from the database and a backend log-in.
 */
package com.ralvalix.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralvalix.account.Backgroundservice;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.db.LoginDao;
import com.ralvalix.db.LoginInfo;
import com.ralvalix.db.PlanCollection;
import com.ralvalix.db.PlanItem;
import com.ralvalix.db.ScaleApplication;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The old reminder alarms: set from the saved plan times for today, rung by AlarmActivity. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	Application app;

	@Before
	public void plan() {
		app = RuntimeEnvironment.getApplication();
		// Statics that other tests change are reset, so only the plan below decides what is
		// scheduled.
		AppState.selectedDeviceIndex = -1;
		java.util.Arrays.fill(AppState.sensorValues, 0);
		AppState.alarmRepeat = 0;
		// today's eight time points: 1 (breakfast) and 3 (lunch); the other days only point 2
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK counts Sunday as 1, so this maps Monday to block 1 and Sunday to block 7; on
		// a Wednesday (4), the third of the seven eight-character blocks gets 10100000.
		int index = day == 1 ? 7 : day - 1;
		StringBuilder week = new StringBuilder();
		for (int i = 1; i <= 7; i++) {
			week.append(i == index ? "10100000" : "01000000");
		}
		AppState.planType = "1";
		AppState.planBits = week.toString();
		AppState.scheduleType = "0";
		// These give the expected alarms: 08:30 for point 1 (id 0) and 12:15 for point 3 (id 2).
		AppState.breakfastTime = "08:30";
		AppState.lunchTime = "12:15";
		AppState.doctorInfo = new AlarmScheduler(app);
		AppState.doctorInfo.scheduleAll();
	}

	/**
	 * Returns the saved intent of the first alarm whose id extra matches, or null when none does;
	 * tests use the null to show that an alarm is absent.
	 */
	static Intent fired(List<ShadowAlarmManager.ScheduledAlarm> alarms, int id) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			if (intent.getIntExtra("id", -1) == id) {
				return intent;
			}
		}
		return null;
	}

	@Test
	public void todaysTimesAreSetAndTheAlarmRings() throws Exception {
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		// One alarm for each point set today: ids 0 and 2.
		assertEquals(2, alarms.size());
		Intent breakfast = fired(alarms, 0);
		// The action ends in the id; PendingIntent matching ignores extras, so the action is what
		// keeps each point's alarm distinct.
		assertEquals("android.intent.action.START_MY_APP_ALARM_0", breakfast.getAction());
		assertEquals(8, breakfast.getIntExtra("hour", 0));
		assertEquals(30, breakfast.getIntExtra("minute", 0));
		assertEquals(12, fired(alarms, 2).getIntExtra("hour", 0));
		// the rung alarm, received on time, opens AlarmActivity after 2 s
		Calendar now = Calendar.getInstance();
		// A copy of the breakfast intent dated now, so the receiver treats it as on time;
		// Calendar.MONTH counts from 0, hence the + 1.
		Intent ring = new Intent(breakfast).putExtra("year", now.get(Calendar.YEAR)).putExtra("month", now.get(Calendar.MONTH) + 1)
				.putExtra("day", now.get(Calendar.DAY_OF_MONTH)).putExtra("hour", now.get(Calendar.HOUR_OF_DAY)).putExtra("minute", now.get(Calendar.MINUTE));
		new AlarmReceiver().onReceive(app, ring);
		// Advances the main looper by the 2 s the receiver waits before starting the screen.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), shown.getComponent().getClassName());
		AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, shown).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.time1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.time2).getVisibility());
		activity.findViewById(R.id.stopButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aLateAlarmIsNotShownButAllAreSetAgain() {
		AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Dated 2020-01-01 08:30, long past, so the receiver must not show it.
		Intent late = new Intent("android.intent.action.START_MY_APP_ALARM_0").putExtra("id", 0)
				.putExtra("year", 2020).putExtra("month", 1).putExtra("day", 1).putExtra("hour", 8).putExtra("minute", 30);
		// Breakfast moves to 09:45 before the receiver runs, so the hour 9 read afterwards shows
		// that the receiver set the alarms again from AppState.
		AppState.breakfastTime = "09:45";
		new AlarmReceiver().onReceive(app, late);
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		assertEquals(9, fired(shadowOf(manager).getScheduledAlarms(), 0).getIntExtra("hour", 0));
	}

	@Test
	public void aNewSchedulerCancelsTheAlarmOfATimeNoLongerPlanned() {
		// after a restart: today's lunch point is taken out of the plan
		AppState.planBits = AppState.planBits.replace("10100000", "10000000");
		// Only today's block reads 10100000, while the other days hold 01000000, so the replace
		// drops only today's lunch bit; the new scheduler must cancel the alarm the earlier one
		// set for id 2.
		AppState.doctorInfo = new AlarmScheduler(app);
		AppState.doctorInfo.scheduleAll();
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(null, fired(alarms, 2));
		assertEquals(8, fired(alarms, 0).getIntExtra("hour", 0));
	}

	@Test
	public void afterARestartTheServiceRestoresTheAccountSetsTheAlarmsAndReportsOnline() throws Exception {
		TestHost.start();
		String phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		// saved by the old log-in, the glucose plan tab and the reminder times screen
		LoginInfo login = new LoginInfo();
		login.setLoginId(1);
		// Logs in with the upper-case MD5 of the password and keeps the text of the reply's id
		// element as the user id.
		login.setUserid(TestHost.post("login", "mo=" + phone + "&psd=" + com.ralvalix.account.Md5Util.md5("secret1").toUpperCase()).replaceAll(".*<id>([^<]*)</id>.*", "$1"));
		login.setSymbol("2");
		LoginDao.insertLogin(login);
		PlanItem plan = new PlanItem();
		plan.setCurFlag("1");
		plan.setFlag("1");
		plan.setTimes(AppState.planBits);
		PlanCollection.insert(plan);
		// The saved breakfast time 07:05 differs from the 08:30 left in AppState, so the final
		// alarm shows which source the schedule was read from.
		ScaleApplication.dbHelper.getWritableDatabase().execSQL("insert into btremind (breakfast_b,lunch_b) values(?,?)", new Object[]{"07:05", "12:15"});
		// a new process: nothing in memory, the database not yet open
		ScaleApplication.dbHelper = null;
		AppState.accessToken = null;
		// All 56 points are off, so the alarm set later can only come from the saved plan.
		AppState.planBits = "0".repeat(56);
		AppState.breakfastTime = "08:30";
		AppState.doctorInfo = null;
		AppState.userProfile = null;

		// the alarm rings and is stopped: AlarmActivity, when gone, starts the old background service
		org.robolectric.android.controller.ActivityController<AlarmActivity> ringing = Robolectric.buildActivity(AlarmActivity.class, new Intent().putExtra("id", 0)).setup();
		ringing.get().findViewById(R.id.stopButton).performClick();
		ringing.destroy();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(Backgroundservice.class.getName(), start.getComponent().getClassName());
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		// The service reports going online through System.out, so output is captured and scanned
		// for the phone number.
		System.setOut(new java.io.PrintStream(log, true, "UTF-8"));
		org.robolectric.android.controller.ServiceController<Backgroundservice> service = Robolectric.buildService(Backgroundservice.class, start).create().startCommand(0, 1);
		try {
			TestHost.await(() -> log.toString().contains("online: " + phone));
		} finally {
			// Output is restored and the service destroyed in finally, even when the wait fails.
			System.setOut(out);
			service.destroy();
		}
		// The service restored the access token from the saved log-in.
		assertEquals(login.getUserid(), AppState.accessToken);
		Intent breakfast = fired(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms(), 0);
		assertEquals(7, breakfast.getIntExtra("hour", 0));
		assertEquals(5, breakfast.getIntExtra("minute", 0));
	}
}
