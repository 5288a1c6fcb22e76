/*
 * Runs the blood-pressure screens other than measuring: manual entry, the trend list in portrait
 * and landscape, warning ranges and the guest redirect to log-in. Each screen is built with
 * Robolectric and driven by clicks, wheel drags and hand-delivered activity results, with a
 * TestHost server started before each test. Data is seeded through the server's uploadbpdate call
 * under a freshly logged-in user, and the results are checked against server replies,
 * SharedPreferences and GlobalConfig.userSession. The static helpers logIn, turn and row are also
 * used by BpMeasureTest.
 */
package com.ralvalix.jkezt.health.bp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.LoginTest;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.model.BpRangeKeys;
import com.ralvalix.jkezt.model.BsModel;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BpScreensTest {
	/**
	 * Set by each test that logs in; seed uploads under it, so it must be set before seeding.
	 */
	String userId;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
	}

	/** Registers a new user and logs in on the new version's log-in screen; gives the user's id. */
	public static String logIn() throws Exception {
		String phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		// Waits until the log-in activity finishes; the profile read next is only filled in after
		// that.
		TestHost.await(LoginTest.logIn(phone, "secret1")::isFinishing);
		return GlobalConfig.userProfile.getPassword();
	}

	/** Drags the wheel by whole rows (positive: to later items) as a finger would, and lets it settle. */
	public static void turn(WheelView wheel, int rows) {
		// Lays out pending work first, so the wheel's height and width are real before the drag is
		// sized.
		shadowOf(Looper.getMainLooper()).idle();
		// Assumes five visible rows: with a height of 250 one row is 50 px, so rows = 11 drags 550
		// px. Integer division happens before the multiplication.
		int dy = wheel.getHeight() / 5 * rows;
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The finger moves up by dy, which scrolls to later items; a negative rows count moves
		// down.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - dy, 0));
		// One second of looper time lets the scroll snap to a whole row.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** The shown row of the list's item at position (the list's header comes first). */
	public static View row(ListView list, int position) {
		// Adds the header count and subtracts the first visible position: with one header and
		// nothing scrolled, position 0 is child 1.
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	public static String rowText(ListView rows, int position) {
		// Takes a raw child index, with no header or scroll adjustment.
		return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_content)).getText().toString();
	}

	@Test
	public void manualEntryIsUploadedAndShown() throws Exception {
		userId = logIn();
		BpMain main = Robolectric.buildActivity(BpMain.class).setup().get();
		main.findViewById(R.id.ll_input).performClick();
		// The click starts BpInput for a result; its intent is taken here and the result is
		// delivered by hand further down.
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		BpInput input = Robolectric.buildActivity(BpInput.class, open).setup().get();
		ListView rows = (ListView) input.findViewById(R.id.listview);

		// yesterday, 08:30
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -1);
		// Row 0 opens the date dialog, row 1 the time dialog and row 2 the values dialog.
		shadowOf(rows).performItemClick(0);
		input.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		input.dateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(rows).performItemClick(1);
		input.timePicker.setHour(8);
		input.timePicker.setMinute(30);
		input.timeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// systolic 139 -> 150, diastolic 99 -> 95, pulse 69 -> 72
		shadowOf(rows).performItemClick(2);
		Dialog values = ShadowDialog.getLatestDialog();
		// Turning by row counts from each wheel's starting value: 139+11=150, 99-4=95, 69+3=72.
		turn((WheelView) values.findViewById(R.id.wv_pcp), 11);
		turn((WheelView) values.findViewById(R.id.wv_pdp), -4);
		turn((WheelView) values.findViewById(R.id.wv_pm), 3);
		values.findViewById(R.id.tv_sure).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String date = String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
		assertEquals(date, rowText(rows, 0));
		assertEquals("08:30", rowText(rows, 1));
		assertEquals("150 mmHg", rowText(rows, 2));
		assertEquals("95 mmHg", rowText(rows, 3));
		assertEquals("72 bpm", rowText(rows, 4));

		input.findViewById(R.id.btn_save).performClick();
		TestHost.await(input::isFinishing);
		String list = TestHost.post("findPageList", "userId=" + userId + "&type=1&page=0&size=20");
		// Only the hour and minute are checked, since the seconds come from the clock at saving
		// time.
		assertTrue(list, list.contains("<pm>72</pm><pcp>150</pcp><pdp>95</pdp><createTime>" + date + " 08:30:"));

		// Hands BpInput's result to BpMain the way the framework would, so BpMain refreshes from
		// it.
		shadowOf(main).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("150", main.pcpView.getText().toString());
		assertEquals("95", main.pdpView.getText().toString());
		assertEquals("测量时间：" + date, main.timeText.getText().toString());
	}

	/**
	 * HOURS cycles every five days: days 2, 7, 12 and 17 fall at 9, and days 5, 10, 15 and 20 at
	 * 21.
	 */
	static final int[] HOURS = { 7, 9, 13, 15, 21 };

	/** Day d of November 2026 at HOURS[(d - 1) % 5] o'clock, systolic 120 + d. */
	void seedNovember(int day) throws Exception {
		// Day 20 gets systolic 140, which makes it easy to spot; day 1 gets 121.
		seed(String.format("2026-11-%02d %02d:00:00", day, HOURS[(day - 1) % 5]), 120 + day);
	}

	void seed(String time, int pcp) throws Exception {
		String reply = TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=" + pcp + "&pdp=80&pm=70&createtime=" + time);
		// Each seed must be accepted by the server before the test goes on.
		assertTrue(reply, reply.contains("<success>200</success>"));
	}

	/**
	 * Seeds 2025-12-05 09:00 and November 1..19, opens BpMain (which loads them), then seeds
	 * November 20 and opens the trend from BpMain: its own page load brings the newest 20.
	 */
	BpTread openTrend() throws Exception {
		userId = logIn();
		seed("2025-12-05 09:00:00", 111);
		// One older record plus these 19 make 20, so BpMain's first page holds all of them.
		for (int day = 1; day <= 19; day++) {
			seedNovember(day);
		}
		BpMain main = Robolectric.buildActivity(BpMain.class).setup().get();
		TestHost.await(() -> main.records.size() == 20);
		// Seeded after BpMain has loaded, so only the trend's own load can bring it in.
		seedNovember(20);
		main.findViewById(R.id.ll_tread).performClick();
		BpTread tread = Robolectric.buildActivity(BpTread.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		// The trend starts with the 20 records it was handed; its own load then replaces them.
		assertEquals(20, tread.adapter.getCount());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// Day 20's systolic of 140 at the top shows the trend's load has arrived with the newest
		// records.
		TestHost.await(() -> ((BpData) tread.adapter.getItem(0)).getPcp() == 140);
		return tread;
	}

	@Test
	public void trendPagesFiltersAndLoadsAMonth() throws Exception {
		BpTread tread = openTrend();
		// newest first
		assertEquals(20, tread.adapter.getCount());
		// The last of the newest 20 is day 1; the older record has dropped off the page.
		assertEquals(121, ((BpData) tread.adapter.getItem(19)).getPcp());

		// December 2025 through the year/month wheels
		tread.findViewById(R.id.ll_date).performClick();
		Dialog date = ShadowDialog.getLatestDialog();
		// Going back one year on the wheel selects the older record's month; loading it adds that
		// one record, making 21.
		turn((WheelView) date.findViewById(R.id.wv_year), -1);
		date.findViewById(R.id.tv_sure).performClick();
		TestHost.await(() -> tread.adapter.getCount() == 21);
		assertEquals(111, ((BpData) tread.adapter.getItem(20)).getPcp());

		// morning (8-12 o'clock): the four 9 o'clock days of November and the December one
		tread.findViewById(R.id.ll_other).performClick();
		Intent pick = shadowOf(tread).getNextStartedActivityForResult().intent;
		BpOtherType other = Robolectric.buildActivity(BpOtherType.class, pick).setup().get();
		other.findViewById(R.id.rl_morning).performClick();
		assertTrue(other.isFinishing());
		shadowOf(tread).receiveResult(pick, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
		assertEquals("上午", ((TextView) tread.findViewById(R.id.tv_other)).getText().toString());
		// The morning filter keeps the four 9 o'clock days plus the older 9 o'clock record.
		assertEquals(5, tread.adapter.getCount());
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 5; i++) {
			assertEquals("09:00", ((TextView) row(tread.listView, i).findViewById(R.id.tv_time)).getText().toString());
		}
		// The older record sorts last, at index 4.
		assertEquals("2025-12-05", ((TextView) row(tread.listView, 4).findViewById(R.id.tv_date)).getText().toString());
	}

	@Test
	public void landscapeTrendFiltersAndFindsAnEmptyMonth() throws Exception {
		BpTread tread = openTrend();
		tread.findViewById(R.id.ll_tread).performClick();
		BpTreadLandscape wide = Robolectric.buildActivity(BpTreadLandscape.class, shadowOf(tread).getNextStartedActivity()).setup().get();
		assertEquals(20, wide.displayData.size());

		// evening (20-24 o'clock): November 5, 10, 15 and 20
		wide.findViewById(R.id.ll_other).performClick();
		Intent pick = shadowOf(wide).getNextStartedActivityForResult().intent;
		BpOtherTypeLandscape other = Robolectric.buildActivity(BpOtherTypeLandscape.class, pick).setup().get();
		other.findViewById(R.id.rl_night).performClick();
		shadowOf(wide).receiveResult(pick, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
		assertEquals("晚上", ((TextView) wide.findViewById(R.id.tv_other)).getText().toString());
		// The evening filter keeps days 5, 10, 15 and 20, newest first: 140 for day 20 down to 125
		// for day 5.
		assertEquals(4, wide.displayData.size());
		assertEquals(140, wide.displayData.get(0).getPcp());
		assertEquals(125, wide.displayData.get(3).getPcp());

		// December 2024 has no records
		wide.findViewById(R.id.ll_date).performClick();
		Dialog date = ShadowDialog.getLatestDialog();
		turn((WheelView) date.findViewById(R.id.wv_year), -2);
		date.findViewById(R.id.tv_sure).performClick();
		// A month with no records shows this toast and leaves the current list as it was.
		TestHost.await(() -> "你选择的月份没有数据啦".equals(ShadowToast.getTextOfLatestToast()));
		// The filtered list is untouched by the empty month.
		assertEquals(4, wide.displayData.size());
	}

	/** Opens a row's range dialog, turns both wheels from where they stand to max and min, and confirms. */
	static void pickRange(BpWarningSetView view, int rowId, int max, int min) {
		view.findViewById(rowId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView maxWheel = (WheelView) dialog.findViewById(R.id.wv_maxbp), minWheel = (WheelView) dialog.findViewById(R.id.wv_minbp);
		// the wheels list 10..255
		turn(maxWheel, max - 10 - maxWheel.getCurrentItem());
		// Each wheel index is value minus 10, so the turn is the target index minus the current
		// one; for example 55 from an item at 0 is 45 rows.
		turn(minWheel, min - 10 - minWheel.getCurrentItem());
		dialog.findViewById(R.id.tv_sure).performClick();
	}

	@Test
	public void warningRangesAreSavedAndKept() throws Exception {
		userId = logIn();
		BpMain main = Robolectric.buildActivity(BpMain.class).setup().get();
		main.findViewById(R.id.ll_guide).performClick();
		BpWarningSetView view = Robolectric.buildActivity(BpWarningSetView.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView systolic = (TextView) view.findViewById(R.id.tv_max_content);
		TextView diastolic = (TextView) view.findViewById(R.id.tv_min_content);
		TextView heart = (TextView) view.findViewById(R.id.tv_min_content1);

		pickRange(view, R.id.ll_jkez_bpmaxwarn, 140, 90);
		TestHost.await(() -> "90~140".equals(systolic.getText().toString()));
		pickRange(view, R.id.ll_jkez_bpminwarn, 90, 60);
		TestHost.await(() -> "60~90".equals(diastolic.getText().toString()));
		pickRange(view, R.id.ll_jkez_bpminwarn1, 100, 55);
		TestHost.await(() -> "55~100".equals(heart.getText().toString()));

		String set = TestHost.post("findHealthSet", "userid=" + userId);
		// The server keeps all six bounds under these fields.
		for (String field : new String[] { "<maxpcp>140<", "<minpcp>90<", "<maxpdp>90<", "<minpdp>60<", "<maxbmp>100<", "<minbmp>55<" }) {
			assertTrue(set, set.contains(field));
		}
		SharedPreferences prefs = view.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE);
		// Three of the six bounds are also checked in local preferences.
		assertEquals(140, prefs.getInt(BpRangeKeys.MAX_SYSTOLIC, 0));
		assertEquals(60, prefs.getInt(BpRangeKeys.MIN_DIASTOLIC, 0));
		assertEquals(55, prefs.getInt(BpRangeKeys.MIN_HEART_RATE, 0));

		// a later log-in, after a new start, reads the ranges back into the session
		GlobalConfig.userSession = new BsModel();
		TestHost.await(LoginTest.logIn(GlobalConfig.userProfile.getMobile(), "secret1")::isFinishing);
		// The log-in reads the ranges back asynchronously, so this waits for the upper systolic
		// bound to appear.
		TestHost.await(() -> GlobalConfig.userSession.warningConfig.getHighPressureUpper() == 140);
		assertEquals(55, GlobalConfig.userSession.warningConfig.getHeartRateLower());

		// the screen opened again shows the ranges kept in the session, and its dialog starts on them
		BpWarningSetView again = Robolectric.buildActivity(BpWarningSetView.class).setup().get();
		assertEquals("90~140", ((TextView) again.findViewById(R.id.tv_max_content)).getText().toString());
		assertEquals("60~90", ((TextView) again.findViewById(R.id.tv_min_content)).getText().toString());
		assertEquals("55~100", ((TextView) again.findViewById(R.id.tv_min_content1)).getText().toString());
		again.findViewById(R.id.ll_jkez_bpminwarn1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The heart-rate maximum of 100 is wheel item 90, so the dialog opens on the stored value.
		assertEquals(90, ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_maxbp)).getCurrentItem());
	}

	@Test
	public void aGuestIsSentToLogIn() throws Exception {
		// No log-in here, so the screen runs as a guest.
		BpMain main = Robolectric.buildActivity(BpMain.class).setup().get();
		main.findViewById(R.id.ll_input).performClick();
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.ll_guide).performClick();
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Each click starts one activity and nothing more is queued, so exactly two starts
		// happened.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
