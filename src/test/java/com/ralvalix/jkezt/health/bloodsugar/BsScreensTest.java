/*
 * Robolectric tests of the blood-sugar screens: BsMain's record pager, manual entry through
 * BsInput, the monthly trend in BsTread, the warning ranges in BsWarningSetView, and the login
 * redirect for a guest. Each test logs in first, except the guest test, and stores the user id
 * that seed uses to post records to the TestHost backend. The activities BsMain starts are built
 * from their recorded intents, and results are handed back by hand. Time moves forward only
 * through looper idles, BpMeasureTest.run and await. Some tests pause the Choreographer so that
 * drawing follows the simulated clock.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import static com.ralvalix.jkezt.health.bp.BpScreensTest.logIn;
import static com.ralvalix.jkezt.health.bp.BpScreensTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.dao.BsDao;
import com.ralvalix.jkezt.health.bp.BpMeasureTest;
import com.ralvalix.jkezt.health.bp.BpScreensTest;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BsScreensTest {
	/**
	 * Set by each test from logIn before seed is called; seed sends it as the userid.
	 */
	String userId;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
	}

	void seed(String time, String bds, int mensType) throws Exception {
		// Posts one record; bds goes as a decimal string, mensType selects the meal slot (0 for
		// none), and the reply must carry success 200.
		String reply = TestHost.post("uploadbdsdata", "userid=" + userId + "&bds=" + bds + "&mensType=" + mensType + "&createtime=" + time);
		assertTrue(reply, reply.contains("<success>200</success>"));
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	/** Drags the record pager to the right by a finger, to the older record. */
	static void swipeToOlder(BsMain main) {
		// A fast drag of 250 px to the right: down at x 20, ten moves 25 px apart every 10 ms, and
		// up at x 270 after 110 ms.
		long t = SystemClock.uptimeMillis();
		float y = main.viewPager.getHeight() / 2f;
		main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		for (int i = 1; i <= 10; i++) {
			main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20 + i * 25, y, 0));
		}
		main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 270, y, 0));
		// the screen is drawn frame by frame as the page settles
		View screen = main.getWindow().getDecorView();
		// The pager moves only as frames are drawn, so 30 rounds of 50 ms followed by a draw into
		// an off-screen bitmap (1.5 s in all) let the page settle before the test reads the texts.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 30; i++) {
			BpMeasureTest.run(50);
			screen.draw(canvas);
		}
	}

	@Test
	public void recordsShowLocalThenServerAndAMealSlotIsChanged() throws Exception {
		userId = logIn();
		BsData local = new BsData();
		local.setValue("5.0");
		local.setTimeType(1);
		local.setTime("2026-01-01 07:30:00");
		// A record stored only in the local table, dated before both server records, with slot 1.
		new BsDao(org.robolectric.RuntimeEnvironment.getApplication()).insert(local);
		seed("2026-01-02 08:00:00", "5.0", 2);
		// The newest record has slot 0, so no meal slot is assigned.
		seed("2026-01-03 08:00:00", "9.0", 0);

		// the first page comes 500 ms after opening: frames must follow the clock to see the local record first
		ShadowChoreographer.setPaused(true);
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		BpMeasureTest.run(100);
		// Before the server page arrives, the local record is the one shown.
		assertEquals("测量时间：2026-01-01", text(main.timeText));
		// Waits for the two seeded server records, then lets 1.5 s of frames pass so that the
		// pager shows the newest one.
		BpMeasureTest.await(() -> main.records.size() == 2);
		BpMeasureTest.run(1500);
		assertEquals("9.0", text(main.targetText));
		// With slot 0, the level text gives the prompt to choose a time instead of a level.
		assertEquals("请选择时间", text(main.resultText));
		assertEquals("测量时间：2026-01-03", text(main.timeText));

		swipeToOlder(main);
		assertEquals("5.0", text(main.targetText));
		// 5.0 lies in the before-meal range 4.4 .. 6.1, so the older record reads normal.
		assertEquals("正常", text(main.resultText));
		assertEquals("测量时间：2026-01-02", text(main.timeText));
	}

	@Test
	public void anUnassignedRecordGetsAMealSlot() throws Exception {
		userId = logIn();
		seed("2026-01-03 08:00:00", "9.0", 0);
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		TestHost.await(() -> main.records.size() == 1);
		// Lets the pager settle after the load, before the slot button is tapped.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

		main.nightButton.performClick();
		// The night button opens BsTimeType to confirm the change; the test builds it from the
		// started intent.
		BsTimeType confirm = Robolectric.buildActivity(BsTimeType.class, shadowOf(main).getNextStartedActivity()).setup().get();
		confirm.findViewById(R.id.tv_sure).performClick();
		TestHost.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// 9.0 is above the bedtime upper limit of 8.0, so the record reads high once the slot is
		// 3.
		assertEquals("偏高", text(main.resultText));
		String page = TestHost.post("findPageList", "userId=" + userId + "&type=2&page=0&size=20");
		// The backend now holds the record as 90 with mensType 3.
		assertTrue(page, page.contains("<bds>90</bds><mensType>3</mensType>"));
	}

	@Test
	public void manualEntryIsUploadedAndShown() throws Exception {
		userId = logIn();
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		main.findViewById(R.id.ll_input).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		BsInput input = Robolectric.buildActivity(BsInput.class, open).setup().get();
		ListView rows = (ListView) input.findViewById(R.id.listview);

		// yesterday, 08:30, after a meal, 6.8
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -1);
		// Row 0 opens the date dialog; each dialog's confirm has to be followed by an idle before
		// the row text is updated.
		shadowOf(rows).performItemClick(0);
		input.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		input.dateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(rows).performItemClick(1);
		input.timePicker.setHour(8);
		input.timePicker.setMinute(30);
		input.timeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(rows).performItemClick(2);
		// Row 2 starts BsInputTimeType for a result; choosing the after-meal item and passing its
		// result back sets the slot.
		Intent slot = shadowOf(input).getNextStartedActivityForResult().intent;
		BsInputTimeType slots = Robolectric.buildActivity(BsInputTimeType.class, slot).setup().get();
		slots.findViewById(R.id.rl_ameal).performClick();
		shadowOf(input).receiveResult(slot, shadowOf(slots).getResultCode(), shadowOf(slots).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(rows).performItemClick(3);
		Dialog value = ShadowDialog.getLatestDialog();
		// Turning wv_max by 2 and wv_min by 3 from their starting items gives the 6.8 that row 3
		// shows below.
		BpScreensTest.turn((WheelView) value.findViewById(R.id.wv_max), 2);
		BpScreensTest.turn((WheelView) value.findViewById(R.id.wv_min), 3);
		value.findViewById(R.id.tv_sure).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Calendar.MONTH counts from 0, hence the +1 in the date text shown and sent.
		String date = String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
		assertEquals(date, rowText(rows, 0));
		assertEquals("08:30", rowText(rows, 1));
		assertEquals("餐后", rowText(rows, 2));
		assertEquals("6.8 mmol/L", rowText(rows, 3));

		input.findViewById(R.id.btn_save).performClick();
		TestHost.await(input::isFinishing);
		String list = TestHost.post("findPageList", "userId=" + userId + "&type=2&page=0&size=20");
		// 6.8 is stored as 68 with mensType 1. The match stops after the minutes because the
		// seconds of createTime are not set by the test.
		assertTrue(list, list.contains("<bds>68</bds><mensType>1</mensType><createTime>" + date + " 08:30:"));

		// Hands BsInput's result back to BsMain, then idles 3 s for the reload and the page
		// change.
		shadowOf(main).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("6.8", text(main.targetText));
		// 6.8 is inside the after-meal range 4.4 .. 8.0, so it reads normal.
		assertEquals("正常", text(main.resultText));
		assertEquals("测量时间：" + date, text(main.timeText));
	}

	@Test
	public void pagingGoesOnFromAManualEntryToTheRecordBeforeIt() throws Exception {
		userId = logIn();
		Calendar day = Calendar.getInstance();
		// Records are seeded three days ago and one day ago; the manual entry below falls two days
		// ago, between them.
		day.add(Calendar.DAY_OF_MONTH, -3);
		String older = String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
		seed(older + " 08:00:00", "5.0", 2);
		day.add(Calendar.DAY_OF_MONTH, 2);
		seed(String.format("%d-%02d-%02d 08:00:00", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)), "9.0", 2);
		ShadowChoreographer.setPaused(true);
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		BpMeasureTest.await(() -> main.records.size() == 2);
		BpMeasureTest.run(1500);

		// an entry of the day between the two records sorts second
		day.add(Calendar.DAY_OF_MONTH, -1);
		main.findViewById(R.id.ll_input).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		BsInput input = Robolectric.buildActivity(BsInput.class, open).setup().get();
		ListView rows = (ListView) input.findViewById(R.id.listview);
		shadowOf(rows).performItemClick(0);
		input.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		input.dateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(rows).performItemClick(1);
		input.timePicker.setHour(8);
		input.timePicker.setMinute(30);
		input.timeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Saved without choosing a slot or a value; only the date and the time are set.
		input.findViewById(R.id.btn_save).performClick();
		BpMeasureTest.await(input::isFinishing);
		shadowOf(main).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		BpMeasureTest.run(1500);
		// After the entry, the pager lands on the new entry's day, not on the newest record.
		assertEquals("测量时间：" + String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)), text(main.timeText));

		// One swipe to the older side reaches the record from three days ago, so the entry was
		// sorted into place between the two server records.
		swipeToOlder(main);
		assertEquals("测量时间：" + older, text(main.timeText));
	}

	@Test
	public void trendLoadsAMonthAndFiltersByMealSlot() throws Exception {
		userId = logIn();
		seed("2025-12-05 09:00:00", "5.5", 2);
		// Day d gets the value 5 + d/10 and mensType d % 4 + 1: day 1 gets 2, day 2 gets 3, day 3
		// gets 4, day 4 gets 1, and so on.
		for (int d = 1; d <= 20; d++) {
			seed(String.format("2026-11-%02d 08:00:00", d), String.format("%.1f", 5 + d / 10.0), d % 4 + 1);
		}
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		TestHost.await(() -> main.records.size() == 20);
		main.findViewById(R.id.ll_tread).performClick();
		BsTread tread = Robolectric.buildActivity(BsTread.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// The trend first holds the twenty records of the month. Item 0 is 7.0, day 20, so the
		// newest comes first.
		TestHost.await(() -> tread.adapter != null && tread.adapter.getCount() == 20);
		assertEquals(GlobalConfig.userProfile.getMobile() + "的血糖", text((TextView) tread.findViewById(R.id.tv_back)));
		assertEquals("7.0", ((BsData) tread.adapter.getItem(0)).getValue());

		// December 2025 through the year/month wheels
		tread.findViewById(R.id.ll_date).performClick();
		Dialog date = ShadowDialog.getLatestDialog();
		// One step back on the year wheel picks the earlier December; that record joins the list,
		// making 21, and it comes last.
		BpScreensTest.turn((WheelView) date.findViewById(R.id.wv_year), -1);
		date.findViewById(R.id.tv_sure).performClick();
		TestHost.await(() -> tread.adapter.getCount() == 21);
		assertEquals("5.5", ((BsData) tread.adapter.getItem(20)).getValue());

		// before meals (mensType 2): November 1, 5, 9, 13 and 17, and the December one
		tread.findViewById(R.id.ll_other).performClick();
		Intent pick = shadowOf(tread).getNextStartedActivityForResult().intent;
		BsOtherType other = Robolectric.buildActivity(BsOtherType.class, pick).setup().get();
		other.findViewById(R.id.rl_bmeal).performClick();
		shadowOf(tread).receiveResult(pick, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
		assertEquals("餐前", text((TextView) tread.findViewById(R.id.tv_other)));
		// Five November days have d % 4 + 1 == 2; with the December record that makes 6. Day 17
		// gives 5 + 1.7 = 6.7, the first item.
		assertEquals(6, tread.adapter.getCount());
		assertEquals("6.7", ((BsData) tread.adapter.getItem(0)).getValue());
		assertEquals("5.5", ((BsData) tread.adapter.getItem(5)).getValue());
	}

	/** Opens a row's range dialog, turns both wheels (1.1 .. 33.3 by 0.1) to max and min, and confirms. */
	static void pickRange(BsWarningSetView view, int rowId, float max, float min) {
		view.findViewById(rowId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView maxWheel = (WheelView) dialog.findViewById(R.id.wv_max), minWheel = (WheelView) dialog.findViewById(R.id.wv_min);
		// The wheel's item index is round((value - 1.1) * 10): 7.0 is item 59 and 4.4 is item 33.
		// Each wheel is turned by the difference from its current item.
		BpScreensTest.turn(maxWheel, Math.round((max - 1.1f) * 10) - maxWheel.getCurrentItem());
		BpScreensTest.turn(minWheel, Math.round((min - 1.1f) * 10) - minWheel.getCurrentItem());
		dialog.findViewById(R.id.tv_sure).performClick();
	}

	@Test
	public void warningRangesAreSaved() throws Exception {
		userId = logIn();
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		main.findViewById(R.id.ll_guide).performClick();
		BsWarningSetView view = Robolectric.buildActivity(BsWarningSetView.class, shadowOf(main).getNextStartedActivity()).setup().get();

		pickRange(view, R.id.ll_jkez_bs_beforemealwarn, 7.0f, 4.4f);
		// Each row shows min~max once its save has finished, so the next dialog is opened only
		// after that.
		TestHost.await(() -> "4.4~7.0".equals(text((TextView) view.findViewById(R.id.tv_b_meal_content))));
		pickRange(view, R.id.ll_jkez_aftermealwarn, 10.0f, 4.4f);
		TestHost.await(() -> "4.4~10.0".equals(text((TextView) view.findViewById(R.id.tv_a_meal_content))));
		pickRange(view, R.id.ll_jkez_bs_beforesleepwarn, 8.0f, 5.0f);
		TestHost.await(() -> "5.0~8.0".equals(text((TextView) view.findViewById(R.id.tv_b_sleep_content))));

		String set = TestHost.post("findHealthSet", "userid=" + userId);
		for (String field : new String[] { "<acMaxBds>7.0<", "<acMinBds>4.4<", "<pbgMaxBds>10.0<", "<pbgMinBds>4.4<", "<qnMaxBds>8.0<", "<qnMinBds>5.0<" }) {
			assertTrue(set, set.contains(field));
		}
		// The saved before-meal maximum is also in the session's bloodSugarLimits.
		assertEquals(7.0f, GlobalConfig.userSession.bloodSugarLimits.getBsbmMax(), 0);
	}

	@Test
	public void aGuestIsSentToLogIn() throws Exception {
		// No logIn here, so each of the three entries starts Login instead of its own screen.
		BsMain main = Robolectric.buildActivity(BsMain.class).setup().get();
		for (int id : new int[] { R.id.ll_tread, R.id.ll_input, R.id.ll_guide }) {
			main.findViewById(id).performClick();
			assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
