/*
 * Drives the older blood-pressure screens under Robolectric against the backend reached through
 * TestHost. It covers manual entry, the cloud record pager fed by a simulated Bluetooth monitor,
 * the month trend, the detail list with its trend and share, and the help and slot-choice screens.
 * setUp clears the static AppState fields before each test. logIn registers a fresh phone number,
 * logs it in over HTTP and stores the returned id as the token, and the other test classes call it
 * too. Each test seeds records on the backend or in the local database before building a screen,
 * then polls with TestHost.await until the asynchronous work has landed.
 */
package com.ralvalix.bloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.db.BtbpRecord;
import com.ralvalix.db.BtbpRecordDao;
import com.ralvalix.wheelView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older version's blood pressure screens, each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OldBpScreensTest {

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		// AppState fields are static and survive from one test to the next in the same JVM, so
		// each test begins with no device manager, loading flag 0 and no token.
		AppState.bpDeviceManager = null;
		AppState.loadingFlag = 0;
		AppState.accessToken = null;
	}

	/** Logs a new user in at the backend and keeps the session as the old log-in did. */
	public static String logIn() throws Exception {
		// A fresh number on each call, so repeated calls register distinct users.
		String phone = TestHost.newPhone();
		TestHost.registerUser(phone, "secret1");
		// The password goes up as its upper-cased MD5 string, and the reply comes back as XML
		// text.
		String reply = TestHost.post("login", "mo=" + phone + "&psd=" + com.ralvalix.account.Md5Util.md5("secret1").toUpperCase());
		// The greedy leading .* makes this keep the text of the last id element; on a one-line
		// reply such as <r><id>42</id></r> the result is 42.
		AppState.accessToken = reply.replaceAll(".*<id>([^<]*)</id>.*", "$1");
		AppState.loadingFlag = 2;
		return AppState.accessToken;
	}

	@Test
	public void manualEntryUploadsAndSaves() throws Exception {
		// First as a guest, with no token after setUp: pressing enter starts Login instead of
		// saving.
		BtBp_Enter guest = Robolectric.buildActivity(BtBp_Enter.class).setup().get();
		guest.findViewById(R.id.btnEnter).performClick();
		assertEquals(Login.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		// From here the same screen is built again with a session in place.
		String userId = logIn();
		BtBp_Enter enter = Robolectric.buildActivity(BtBp_Enter.class).setup().get();
		// the systolic picker: the units wheel turned from 9 to 2 gives 132
		enter.findViewById(R.id.txtSystolic).performClick();
		// The latest dialog is the picker that the click just opened.
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.wheel_third)).setCurrentItem(2);
		picker.findViewById(R.id.btnEnter).performClick();
		assertEquals("132", ((TextView) enter.findViewById(R.id.txtSystolic)).getText().toString());
		enter.hour = "12"; // a reading at 12:40, as the time picker leaves it
		enter.minute = "40";

		// Saving runs after the click returns, so the activity's result and the stored record are
		// read only once the activity is finishing.
		enter.findViewById(R.id.btnEnter).performClick();
		TestHost.await(enter::isFinishing);
		assertEquals("1", shadowOf(enter).getResultIntent().getStringExtra("btbp_enterReturn"));
		BtbpRecord saved = BtbpRecordDao.findLast();
		assertEquals("132", saved.getPcp());
		assertEquals("1", saved.getUpload());
		// The hour and minute fields set above must reach the stored time text; the assertion
		// message shows the actual time on failure.
		assertTrue(saved.getTime(), saved.getTime().contains(" 12:40:"));
		String cloud = TestHost.post("findPageList", "userId=" + userId + "&type=1&page=0&size=20");
		// The cloud row carries the local record's id, and the XML lists pm, pcp and pdp in that
		// order; 69 and 99 were never set by the test, so they come from the screen's initial
		// state.
		assertTrue(cloud, cloud.contains("<id>" + saved.getId() + "</id><pm>69</pm><pcp>132</pcp><pdp>99</pdp>"));
	}

	@Test
	public void pendingRecordIsInTheFirstCloudPageAndIsShared() throws Exception {
		String userId = logIn();
		// The value the old menu's tile sets for a logged-in user, as the next test notes.
		AppState.pairingState = 1;
		java.time.LocalDateTime now = java.time.LocalDateTime.now().withNano(0);
		// One cloud record a day old; createtime is the ISO text with the T turned into a space,
		// plus .000 for the milliseconds.
		TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=120&pdp=80&pm=70&createtime=" + now.minusDays(1).toString().replace('T', ' ') + ".000");
		// a guest's reading kept on this phone, not uploaded yet
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// Opened before the DAO insert below writes to the local database.
		com.ralvalix.db.DatabaseManager.open(app);
		BtbpRecord pending = new BtbpRecord();
		pending.setPcp("133");
		pending.setPdp("88");
		pending.setPm("66");
		pending.setUpload("0");
		// Local times use the phone's own pattern, with the year, month and day characters and
		// milliseconds, unlike the cloud's dashed form.
		pending.setTime(now.minusHours(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH:mm:ss.SSS")));
		BtbpRecordDao.insert(pending);
		// Bluetooth on, as for measuring: otherwise the scan that starts once the upload ends may ask to enable it after the share screen's intent
		shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(true);

		CloudBtbp bp = Robolectric.buildActivity(CloudBtbp.class, new Intent(app, CloudBtbp.class)).setup().visible().get();
		// Waits until the screen's scrolling field is back to 0 before reading the shown page.
		TestHost.await(() -> bp.scrolling == 0);
		// The pending record is an hour old, newer than the day-old cloud one, so it is on the
		// current page.
		assertEquals("133", shown(bp, R.id.old_bp_high));
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		bp.findViewById(R.id.old_bp_share).performClick();
		assertEquals(Share_BpResult.class.getName(), shadowOf(bp).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void measuringWithTheMonitorSavesUploadsAndPagesTheCloud() throws Exception {
		String userId = logIn();
		AppState.pairingState = 1; // what the old menu's tile sets for a logged-in user
		java.time.LocalDateTime now = java.time.LocalDateTime.now().withNano(0);
		// 21 cloud records, one a day from 21 days back to yesterday, each with systolic 100+d:
		// yesterday's is 101 and the oldest is 121.
		for (int d = 21; d >= 1; d--) {
			TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=" + (100 + d) + "&pdp=70&pm=60&createtime=" + now.minusDays(d).toString().replace('T', ' ') + ".000");
		}
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(true);
		// A simulated monitor at a fixed address, powered on so that it can be found by the
		// screen's scan.
		device.FmdBpMonitor monitor = new device.FmdBpMonitor("00:11:22:33:44:77");
		monitor.powerOn();

		CloudBtbp bp = Robolectric.buildActivity(CloudBtbp.class, new Intent(app, CloudBtbp.class)).setup().visible().get();
		// The first cloud page holds 20 records, so at first only the newest 20 of the 21 arrive
		// (systolic 101 to 120).
		TestHost.await(() -> AppState.bpDeviceManager != null && AppState.bpDeviceManager.allRecords.size() == 20);
		// 101 is yesterday's record, the newest, and it shows first.
		assertEquals("101", shown(bp, R.id.old_bp_high));
		// At most 60 half-second steps, or 30 seconds of looper time, for the scan and the
		// connection.
		for (int i = 0; i < 60 && !monitor.isConnected(); i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		}
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		// Systolic 128, diastolic 84 and pulse 72, read back below as pcp, pdp and pm.
		monitor.measure(128, 84, 72);
		// Waits until the latest toast matches this text exactly, once the reading has been sent.
		TestHost.await(() -> "数据上传成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertEquals("84", shown(bp, R.id.old_bp_low));
		// The bytes last written to the monitor, compared as lower-case hex.
		assertEquals("04ffa6a9", java.util.HexFormat.of().formatHex(monitor.lastWritten()));
		BtbpRecord saved = BtbpRecordDao.findLast();
		assertEquals("128", saved.getPcp());
		assertEquals("1", saved.getUpload());
		// Page 0 with size 1 is the newest cloud record, which must be the reading just taken.
		String cloud = TestHost.post("findPageList", "userId=" + userId + "&type=1&page=0&size=1");
		assertTrue(cloud, cloud.contains("<id>" + saved.getId() + "</id><pm>72</pm><pcp>128</pcp><pdp>84</pdp>"));

		// newer: nothing newer on the cloud
		swipe(bp.recordPager, -200);
		TestHost.await(() -> "没有最新数据啦".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		// older: back through the 21 records held, then the next one comes from the cloud
		for (int i = 0; i < 21; i++) {
			// One swipe for each of the 21 records held (20 loaded plus the new reading); the last
			// swipe goes past them and asks the cloud for the next page.
			swipe(bp.recordPager, 200);
		}
		TestHost.await(() -> AppState.bpDeviceManager.allRecords.size() > 21);
		// After the load, index 0 holds 121, the 21-days-old record that the first page had left
		// out.
		assertEquals("121", ((BtbpRecord) AppState.bpDeviceManager.allRecords.get(0)).getPcp());
	}

	@Test
	public void nextMonthOfTheTrendStaysOnAnEmptyMonthBeforeTheLastRecordsYear() {
		// No log-in here: the trend is fed from records placed directly on the shared manager.
		AppState.bpDeviceManager = new RecordLists();
		AppState.bpDeviceManager.allRecords = new java.util.ArrayList();
		// Two records in different years, with empty months between them.
		for (String time : new String[] {"2024年11月10日 09:00:00", "2025年02月10日 09:00:00"}) {
			BtbpRecord r = new BtbpRecord();
			r.setPcp("120");
			r.setPdp("80");
			r.setPm("70");
			r.setTime(time);
			AppState.bpDeviceManager.allRecords.add(r);
		}
		// Chart width as an int extra and height as a float extra.
		Intent intent = new Intent().putExtra("width", 40).putExtra("height", 100f);
		BTBp_DetaTrend trend = Robolectric.buildActivity(BTBp_DetaTrend.class, intent).setup().get();
		// The trend opens on the month of the first record.
		assertEquals("2024-11", ((TextView) trend.findViewById(R.id.old_month_text)).getText().toString());
		// December 2024 is empty, but February 2025 follows: the trend stays on December
		trend.findViewById(R.id.old_month_next).performClick();
		// The month text advances by one to the empty month rather than jumping to the next month
		// with data, and a toast reports the empty month.
		assertEquals("2024-12", ((TextView) trend.findViewById(R.id.old_month_text)).getText().toString());
		assertEquals("12月无数据", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	static String shown(CloudBtbp bp, int id) {
		// Reads the view from the page at the current index rather than the activity, since each
		// pager page holds its own copy of these ids.
		return ((TextView) bp.pageViews[bp.currentIndex].findViewById(id)).getText().toString();
	}

	/** A finger drag across a record pager: dx > 0 to the older record, dx < 0 to the newer. */
	public static void swipe(android.support.v4.view.ViewPager pager, int dx) {
		// All three events share the down time t; the move and cancel come 20 ms and 40 ms later
		// on the same row.
		long t = android.os.SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, 300, 0));
		pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 300 + dx, 300, 0));
		// Cancel rather than up, so the gesture ends without a fling or a click; the page change
		// is made on the next line.
		pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_CANCEL, 300 + dx, 300, 0));
		// the fling's settling is not animated here: the pager goes straight to the next page
		pager.setCurrentItem(pager.getCurrentItem() - Integer.signum(dx), false);
		// 600 ms of looper time lets the page-change callbacks and any load they post run.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
	}

	@Test
	public void helpPagesAndSlotChoice() {
		BTBp_Help help = Robolectric.buildActivity(BTBp_Help.class).setup().get();
		// btnGetWeek jumps straight to page index 2.
		help.findViewById(R.id.btnGetWeek).performClick();
		assertEquals(2, help.pageIndex);

		BTBp_DataTypeSele sele = Robolectric.buildActivity(BTBp_DataTypeSele.class, new Intent()).setup().get();
		// Slot bp_type_1213 closes the chooser and returns "3".
		sele.findViewById(R.id.bp_type_1213).performClick();
		assertTrue(sele.isFinishing());
		assertEquals("3", shadowOf(sele).getResultIntent().getStringExtra("datatypeReturn"));
	}

	@Test
	public void detailMonthJumpTrendAndShare() throws Exception {
		String userId = logIn();
		// Day 10 at 9 o'clock of the previous month, so it falls outside the month of the record
		// entered below.
		java.time.LocalDateTime lastMonth = java.time.LocalDateTime.now().minusMonths(1).withDayOfMonth(10).withHour(9);
		// Cut to minutes with :00 added back, because LocalDateTime.toString drops the seconds
		// when they are zero.
		TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=150&pdp=95&pm=80&createtime=" + lastMonth.toString().replace('T', ' ').substring(0, 16) + ":00.000");
		// a record entered on this phone
		BtBp_Enter enter = Robolectric.buildActivity(BtBp_Enter.class).setup().get();
		// Entered with the screen's initial values, no picker touched, while still logged in.
		enter.findViewById(R.id.btnEnter).performClick();
		TestHost.await(enter::isFinishing);

		BTBp_Detail detail = Robolectric.buildActivity(BTBp_Detail.class).setup().visible().get();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		// A systolic view appearing in the scroll view means the month's rows have been drawn.
		TestHost.await(() -> ((android.view.ViewGroup) detail.findViewById(R.id.old_detail_vscroll)).findViewById(R.id.systolic) != null);
		// At first only this month's local record is loaded.
		assertEquals(1, detail.records.size());
		// the month before: not loaded yet, so it is fetched from the cloud
		detail.findViewById(R.id.old_month_prev).performClick();
		// Both months are now held: the local record and the one fetched from the cloud.
		TestHost.await(() -> detail.records.size() == 2);
		// The label joins the year and getMonthValue's number without zero padding.
		assertEquals(lastMonth.getYear() + "-" + lastMonth.getMonthValue(), ((TextView) detail.findViewById(R.id.old_month_text)).getText().toString());

		detail.findViewById(R.id.old_period_icon).performClick();
		// The period icon opens the slot chooser for a result.
		assertEquals(BTBp_DataTypeSele.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
		detail.findViewById(R.id.old_trend).performClick();
		Intent trendIntent = shadowOf(detail).getNextStartedActivity();
		BTBp_DetaTrend trend = Robolectric.buildActivity(BTBp_DetaTrend.class, trendIntent).setup().get();
		// Built from the intent that the detail screen started, the trend holds both records and
		// does not finish.
		assertTrue(!trend.isFinishing() && trend.records.size() == 2);

		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		detail.findViewById(R.id.old_detail_share).performClick();
		Intent shareIntent = shadowOf(detail).getNextStartedActivity();
		Share_BpDetail share = Robolectric.buildActivity(Share_BpDetail.class, shareIntent).setup().visible().get();
		// 1300 ms of looper time for the share screen's delayed work, after which it finishes and
		// starts Share.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
		TestHost.await(share::isFinishing);
		assertEquals("com.ralvalix.share.Share", shadowOf(share).getNextStartedActivity().getComponent().getClassName());
	}
}
