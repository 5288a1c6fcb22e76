/*
 * Exercises the CholMain screens against the test host: the record pager that mixes local and
 * server records, the progress ring, manual entry through CholInput, the CholTread trend list,
 * warning ranges through CholWarningSetView, and the login redirect for a guest. setUp only starts
 * the host. Each test logs in itself and keeps the user id that seed posts with, except the guest
 * test. seed sends values in hundredths of mmol/L, so 520 shows as 5.20. Pausing
 * ShadowChoreographer ties the animations to the looper clock, so run steps advance them.
 */
package com.ralvalix.jkezt.health.chol;

import static com.ralvalix.jkezt.health.bp.BpScreensTest.logIn;
import static com.ralvalix.jkezt.health.bp.BpScreensTest.row;
import static com.ralvalix.jkezt.health.bp.BpScreensTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.CholDao;
import com.ralvalix.jkezt.health.bp.BpMeasureTest;
import com.ralvalix.jkezt.model.LipidKeys;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CholScreensTest {
	/**
	 * Set by logIn at the start of a test; it must be set before seed is called.
	 */
	String userId;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
	}

	/** Uploads a record at the stand-in backend as another phone would have (values in 1/100 mmol/L). */
	void seed(String time, int tc, int hdl) throws Exception {
		// tg, ldl and apoplexy are fixed, and only time, tc and hdl vary, which are the only
		// values these tests read back.
		String reply = TestHost.post("uploadTcData", "userid=" + userId + "&tc=" + tc + "&tg=150&hdl=" + hdl + "&ldl=300&apoplexy=0&createtime=" + time);
		// A reply without the success code fails the test while seeding, not later at a screen
		// assert.
		assertTrue(reply, reply.contains("<success>200</success>"));
	}

	/**
	 * Reads the text of a TextView child by id; it is used for list rows and dialog views alike.
	 */
	static String text(android.view.View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithTheLocalRecordThenTheServersPages() throws Exception {
		userId = logIn();
		CholData local = new CholData();
		local.setTc("4.50");
		local.setTime("2026-01-01 07:30:00");
		// The local record is inserted before the screen opens, so the first display comes from
		// the database before any server page.
		new CholDao(RuntimeEnvironment.getApplication()).insert(local);
		seed("2026-01-02 08:00:00", 520, 130);
		seed("2026-01-03 08:00:00", 640, 110);

		// the screen's animations run frame by frame with the clock, so the page load waits its 500 ms
		ShadowChoreographer.setPaused(true);
		CholMain main = Robolectric.buildActivity(CholMain.class).setup().get();
		// The 100 ms passes before the 500 ms page load, so the local 01-01 record is what is
		// shown.
		BpMeasureTest.run(100);
		// showResult writes the time into the target line and the change into the time line
		assertEquals("测量时间：2026-01-01", main.targetText.getText().toString());

		// After the load the newest server record, 01-03, is shown. Its change line is 6.40 − 5.20
		// = 1.20 against the record before it.
		BpMeasureTest.await(() -> !main.loadingHelper.isProgressShowing());
		BpMeasureTest.run(1500);
		assertEquals("测量时间：2026-01-03", main.targetText.getText().toString());
		assertEquals("6.40", main.tcText.getText().toString());
		assertEquals("与上次测量相比上升1.20mmol/L", main.timeText.getText().toString());
		// Three records existed before opening, but after the load both the list and the database
		// hold two.
		assertEquals(2, main.dataList.size());
		assertEquals(2, new CholDao(main).findAll().size());

		// a swipe to the right brings the older record
		long t = SystemClock.uptimeMillis();
		float y = main.viewPager.getHeight() / 2f;
		// The swipe goes down at x 20, makes ten moves of 25 px at 20 ms steps to x 270, and lifts
		// at 220 ms: a 250 px drag to the right.
		main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		for (int i = 1; i <= 10; i++) {
			main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 25, y, 0));
		}
		main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 270, y, 0));
		// the pager settles as frames are drawn
		for (int i = 0; i < 30; i++) {
			// With the choreographer paused no frames are drawn by themselves, so each step
			// advances 50 ms and computeScroll moves the scroller on.
			BpMeasureTest.run(50);
			main.viewPager.computeScroll();
		}
		BpMeasureTest.run(1500);
		assertEquals("测量时间：2026-01-02", main.targetText.getText().toString());
		assertEquals("5.20", main.tcText.getText().toString());
	}

	@Test
	public void theRingFillsToTheReadingItself() throws Exception {
		userId = logIn();
		// 472 hundredths make a total of 4.72.
		seed("2026-01-02 08:00:00", 472, 130);
		ShadowChoreographer.setPaused(true);
		CholMain main = Robolectric.buildActivity(CholMain.class).setup().get();
		BpMeasureTest.await(() -> !main.loadingHelper.isProgressShowing());
		BpMeasureTest.run(1500);
		assertEquals("4.72", main.tcText.getText().toString());
		// the ring's 20 steps add up to the total, drawn against its 6.2
		CholResultUi.animator.animThread.join();
		assertEquals(4.72f, CholResultUi.animator.progress, 0.01f);
	}

	@Test
	public void manualEntryIsUploadedAndShown() throws Exception {
		userId = logIn();
		CholMain main = Robolectric.buildActivity(CholMain.class).setup().get();
		// The click starts CholInput for a result. The same intent is used below to build that
		// activity and to return its result.
		main.findViewById(R.id.ll_input).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		CholInput input = Robolectric.buildActivity(CholInput.class, open).setup().get();
		ListView rows = (ListView) input.findViewById(R.id.listview);

		// yesterday, 08:30, total cholesterol 5.18 -> 4.72
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -1);
		// Row 0 sets the date, row 1 the time and row 2 the value; each click opens its own
		// dialog.
		shadowOf(rows).performItemClick(0);
		input.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		input.dateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(rows).performItemClick(1);
		input.timePicker.setHour(8);
		input.timePicker.setMinute(30);
		input.timeDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(rows).performItemClick(2);
		Dialog value = ShadowDialog.getLatestDialog();
		// Turning the three wheels by −1, +6 and −6 takes the digits 5, 1, 8 to 4, 7, 2, so 5.18
		// becomes 4.72.
		turn((WheelView) value.findViewById(R.id.wv_max), -1);
		turn((WheelView) value.findViewById(R.id.wv_min), 6);
		turn((WheelView) value.findViewById(R.id.wv_minmin), -6);
		value.findViewById(R.id.tv_sure).performClick();
		// Idling lets the dialog's choice reach the row texts before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		// Calendar months count from zero, hence the + 1 for the displayed month.
		String date = String.format("%d-%02d-%02d", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
		assertEquals(date, text(rows.getChildAt(0), R.id.tv_content));
		assertEquals("08:30", text(rows.getChildAt(1), R.id.tv_content));
		assertEquals("4.72mmol/L", text(rows.getChildAt(2), R.id.tv_content));

		input.findViewById(R.id.btn_save).performClick();
		// Saving uploads the record and finishes CholInput; the wait holds until it is finishing.
		TestHost.await(input::isFinishing);
		String list = TestHost.post("findPageList", "userId=" + userId + "&type=6&page=0&size=20");
		// The check ends at "08:30:", so any seconds the backend stores still match.
		assertTrue(list, list.contains("<tc>472</tc>") && list.contains("<createTime>" + date + " 08:30:"));

		// The result is handed back as Android would. Three seconds of idling let CholMain reload
		// its pages.
		shadowOf(main).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("4.72", main.tcText.getText().toString());
		// Manual entry sets only total cholesterol, so the HDL field shows the dash.
		assertEquals("--", main.hdlText.getText().toString());
		assertEquals("测量时间：" + date, main.targetText.getText().toString());
	}

	@Test
	public void trendListsTheRecordsAndSwitchesType() throws Exception {
		userId = logIn();
		for (int d = 1; d <= 6; d++) {
			// For d = 1..6, tc runs from 410 to 460 and hdl from 95 to 120. The newest record,
			// 11-06, has 4.60 and 1.20. The oldest has hdl 0.95, below 1.04, so it is low.
			seed(String.format("2026-11-%02d 09:00:00", d), 400 + d * 10, 90 + d * 5);
		}
		CholMain main = Robolectric.buildActivity(CholMain.class).setup().get();
		// The trend screen is opened only after all six records have loaded on CholMain.
		TestHost.await(() -> main.dataList.size() == 6);
		main.findViewById(R.id.ll_tread).performClick();
		CholTread tread = Robolectric.buildActivity(CholTread.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		// 500 ms of idling lets the trend screen start its load before the adapter is polled.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		TestHost.await(() -> tread.listAdapter != null && tread.listAdapter.getCount() == 6);
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = tread.listView;
		// Rows are newest first, so row 0 is 11-06 and row 5 is 11-01.
		assertEquals("4.60", text(row(rows, 0), R.id.tv_bsres));
		assertEquals("正常", text(row(rows, 0), R.id.tv_state));
		assertEquals("2026-11-06", text(row(rows, 0), R.id.tv_date));

		// iv_hdl switches the list to HDL values, and the header text then ends with that type's
		// name.
		tread.findViewById(R.id.iv_hdl).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((TextView) tread.findViewById(R.id.tv_back)).getText().toString().endsWith("的高密度脂蛋白胆固醇"));
		assertEquals("1.20", text(row(rows, 0), R.id.tv_bsres));
		assertEquals("正常", text(row(rows, 0), R.id.tv_state));
		assertEquals("偏低", text(row(rows, 5), R.id.tv_state));
	}

	@Test
	public void warningRangesAreSaved() throws Exception {
		userId = logIn();
		CholMain main = Robolectric.buildActivity(CholMain.class).setup().get();
		main.findViewById(R.id.ll_guide).performClick();
		CholWarningSetView view = Robolectric.buildActivity(CholWarningSetView.class, shadowOf(main).getNextStartedActivity()).setup().get();

		// total cholesterol 1.10 to 5.20: the wheels list 1.10 .. 10.35 by 0.01; the lower one is left where it starts
		view.findViewById(R.id.ll_jkez_warn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("总胆固醇", text(dialog.getWindow().getDecorView(), R.id.tv_type));
		// 410 steps of 0.01 up from 1.10 give 5.20.
		turn((WheelView) dialog.findViewById(R.id.wv_max), 410);
		dialog.findViewById(R.id.tv_sure).performClick();
		// The range text changes only after the server accepts the setting.
		TestHost.await(() -> "1.10~5.20".equals(view.rangeText1.getText().toString()));

		String set = TestHost.post("findHealthSet", "userid=" + userId);
		// The range is checked in three places: the backend's health set, the shared preferences
		// under LipidKeys.MAX_TC, and the session's lipid limits.
		assertTrue(set, set.contains("<maxTc>5.20<") && set.contains("<minTc>1.10<"));
		assertEquals(5.2f, view.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getFloat(LipidKeys.MAX_TC, 0), 0.001f);
		assertEquals(1.1f, GlobalConfig.userSession.lipidLimits.getTcLow(), 0.001f);
	}

	@Test
	public void aGuestIsSentToLogIn() throws Exception {
		CholMain main = Robolectric.buildActivity(CholMain.class).setup().get();
		// Each of the three entries is clicked in turn, and each must start Login for a guest.
		for (int id : new int[] { R.id.ll_input, R.id.ll_guide, R.id.ll_tread }) {
			main.findViewById(id).performClick();
			assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
