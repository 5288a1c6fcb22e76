package com.ralvalix.bloodglucose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.OldBpScreensTest;
import com.ralvalix.db.BtbpSummary;
import com.ralvalix.db.FriendCache;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The older version's blood glucose screens, each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OldBsScreensTest {

	@Test
	public void manualEntryGuideAndSlotChoice() throws Exception {
		TestHost.start();
		AppState.bsDeviceManager = null;
		AppState.loadingFlag = 0;
		BtBs_Enter guest = Robolectric.buildActivity(BtBs_Enter.class).setup().get();
		// No user is logged in yet, so the save button sends the guest to Login instead of saving.
		guest.findViewById(R.id.btnAddActivity).performClick();
		assertEquals(Login.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		// logIn returns the server user id, which the cloud query below uses.
		String userId = OldBpScreensTest.logIn();
		BtBs_Enter enter = Robolectric.buildActivity(BtBs_Enter.class).setup().get();
		// Choosing this slot is what makes the saved record's count 3 below.
		enter.findViewById(R.id.bpJnp_bn_day).performClick(); // bedtime
		// the value picker: units wheel to 6, tenths wheel to 8
		enter.findViewById(R.id.tvEnglish).performClick();
		// The value picker is the latest dialog Robolectric recorded.
		android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((com.ralvalix.wheelView.WheelView) picker.findViewById(R.id.wheel_second)).setCurrentItem(6);
		((com.ralvalix.wheelView.WheelView) picker.findViewById(R.id.wheel_third)).setCurrentItem(8);
		// Confirming combines the two wheels into 6.8, which is later stored as the record's
		// label.
		picker.findViewById(R.id.btnEnter).performClick();
		enter.hourText = "12"; // at 12:40, as the time picker leaves it
		enter.minuteText = "40";
		// Saving uploads the record, and the screen finishes only after the reply arrives, so the
		// test waits on isFinishing.
		enter.findViewById(R.id.btnAddActivity).performClick();
		TestHost.await(enter::isFinishing);
		// findLast returns the newest stored row.
		BtbpSummary saved = FriendCache.findLast();
		assertEquals("6.8", saved.getLabel());
		// The note holds the record's time, which contains 12:40 because of the hour and minute
		// set above.
		assertTrue(saved.getNote(), saved.getNote().contains(" 12:40:"));
		assertEquals(3, saved.getCount());
		// Extra "1" marks an uploaded record; the offline reading in the last test stores "0".
		assertEquals("1", saved.getExtra());
		// The bedtime reading is filed in the manager's typeThree list, matching count 3.
		assertEquals(1, AppState.bsDeviceManager.typeThree.size());
		// type=2 asks the backend for glucose records, and a first page of 20 covers everything
		// this user has.
		String cloud = TestHost.post("findPageList", "userId=" + userId + "&type=2&page=0&size=20");
		// The cloud keeps the value times ten (6.8 as 68) and the slot as mensType 3, under the id
		// the phone stored as the title.
		assertTrue(cloud, cloud.contains("<id>" + saved.getTitle() + "</id><bds>68</bds><mensType>3</mensType>"));

		BtBs_Use_Guide guide = Robolectric.buildActivity(BtBs_Use_Guide.class).setup().get();
		// A single Next click leaves the guide at pageIndex 2.
		guide.findViewById(R.id.btnGuideNext).performClick();
		assertEquals(2, guide.pageIndex);
		BTBs_DataTypeSele sele = Robolectric.buildActivity(BTBs_DataTypeSele.class, new Intent()).setup().get();
		// The rows map to zero-based values, so the third row returns "2" as datatypeReturn.
		sele.findViewById(R.id.layoutThree).performClick();
		assertEquals("2", shadowOf(sele).getResultIntent().getStringExtra("datatypeReturn"));
	}

	@Test
	public void detailMonthJumpTrendFilterAndShare() throws Exception {
		TestHost.start();
		AppState.bsDeviceManager = null;
		String userId = OldBpScreensTest.logIn();
		java.time.LocalDateTime lastMonth = java.time.LocalDateTime.now().minusMonths(1).withDayOfMonth(10).withHour(7);
		// createtime takes the ISO text with T replaced by a space, cut to 16 characters
		// (yyyy-MM-dd HH:mm), with :00.000 added for seconds and milliseconds.
		TestHost.post("uploadbdsdata", "userid=" + userId + "&bds=7.2&mensType=1&createtime=" + lastMonth.toString().replace('T', ' ').substring(0, 16) + ":00.000");
		BtBs_Enter enter = Robolectric.buildActivity(BtBs_Enter.class).setup().get();
		// Saving with the untouched defaults adds one record for this month.
		enter.findViewById(R.id.btnAddActivity).performClick();
		TestHost.await(enter::isFinishing);

		BTBs_Detail detail = Robolectric.buildActivity(BTBs_Detail.class).setup().visible().get();
		// 600 ms of looper time lets the screen's delayed load run before the test waits for the
		// first row.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
		TestHost.await(() -> detail.findViewById(R.id.verticalScrollview).findViewById(R.id.tv0) != null);
		// At first only this month's local record is loaded.
		assertEquals(1, detail.records.size());
		// the month before is fetched from the cloud
		detail.findViewById(R.id.btnPrevDate).performClick();
		// The previous month's record is fetched from the cloud, bringing the count to two.
		TestHost.await(() -> detail.records.size() == 2);
		// The month title is year and month as getMonthValue gives them, without a leading zero,
		// so month 3 appears as 3.
		assertEquals(lastMonth.getYear() + "-" + lastMonth.getMonthValue(), ((android.widget.TextView) detail.findViewById(R.id.tvTestMonth)).getText().toString());

		detail.findViewById(R.id.btn_back).performClick();
		// btn_back starts the trend screen, which is built here from the recorded intent and must
		// hold both records.
		BTBs_DetaTrend trend = Robolectric.buildActivity(BTBs_DetaTrend.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertTrue(!trend.isFinishing() && trend.records.size() == 2);

		// the filter row labelled 餐后 shows last month's after-meal record under that label
		detail.findViewById(R.id.ivMealType).performClick();
		// The filter is started for a result, so its intent comes from the for-result queue and is
		// passed back with the result below.
		Intent filter = shadowOf(detail).getNextStartedActivityForResult().intent;
		BTBs_DataTypeSele sele = Robolectric.buildActivity(BTBs_DataTypeSele.class, filter).setup().get();
		// The rows are picked by their label text, not by their position.
		for (int row : new int[] {R.id.layoutOne, R.id.layoutTwo, R.id.layoutThree, R.id.layoutFour, R.id.layoutFive}) {
			android.view.ViewGroup rowView = (android.view.ViewGroup) sele.findViewById(row);
			if ("餐后".equals(((android.widget.TextView) rowView.getChildAt(0)).getText().toString())) {
				rowView.performClick();
			}
		}
		// Robolectric does not deliver the result by itself, so receiveResult hands the selector's
		// code and intent to the detail screen.
		shadowOf(detail).receiveResult(filter, shadowOf(sele).getResultCode(), shadowOf(sele).getResultIntent());
		assertEquals("餐后", ((android.widget.TextView) detail.findViewById(R.id.tv_MealLog_Diet)).getText().toString());

		// Storage is marked as mounted before the share click, and the click then starts
		// Share_BsDetail.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		detail.findViewById(R.id.rl_share_glucose_charts).performClick();
		assertEquals(Share_BsDetail.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void measuringUnderAMealSlotAndChangingTheSlotOfARecord() throws Exception {
		TestHost.start();
		AppState.bsDeviceManager = null;
		String userId = com.ralvalix.bloodpressure.OldBpScreensTest.logIn();
		AppState.pairingState = 1; // what the old menu's tile sets for a logged-in user
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// The Bluetooth permissions are granted and the adapter is enabled so the screen can scan
		// for the simulated meter and connect to it.
		shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(true);
		device.GlucoseMeter meter = new device.GlucoseMeter("00:11:22:33:44:88");
		meter.powerOn();

		CloudBtbs bs = Robolectric.buildActivity(CloudBtbs.class, new Intent(app, CloudBtbs.class)).setup().visible().get();
		// Up to 40 steps of 500 ms, 20 s of looper time in all, are allowed for the connection;
		// the loop stops early once the meter reports it is connected.
		for (int i = 0; i < 40 && !meter.isConnected(); i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		}
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
		meter.insertStrip();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// the strip is in: the meal slot is chosen for this measurement (before a meal)
		bs.timeSlotButton2.performClick();
		meter.countDown();
		// A meter reading of 126 shows as 7.0 (126 / 18) and is stored in the cloud as 70.
		meter.result(126);
		TestHost.await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("7.0", bs.valueText.getText().toString());
		String cloud = TestHost.post("findPageList", "userId=" + userId + "&type=2&page=0&size=20");
		// mensType 2 is the slot of the button tapped before the result came in.
		assertTrue(cloud, cloud.contains("<bds>70</bds><mensType>2</mensType>"));
		// The newest reading is the last entry in the manager's allRecords.
		com.ralvalix.db.BtbpSummary saved = (com.ralvalix.db.BtbpSummary) AppState.bsDeviceManager.allRecords.get(AppState.bsDeviceManager.allRecords.size() - 1);
		// Count 2 is the chosen slot, and extra "1" shows that the upload succeeded.
		assertEquals(2, saved.getCount());
		assertEquals("1", saved.getExtra());

		// a second measurement with no slot chosen; on the screen opened again its slot is set
		meter.insertStrip();
		meter.countDown();
		meter.result(90);
		// Both readings must be in allRecords, and the upload toast must be shown, before the
		// screen is closed.
		TestHost.await(() -> AppState.bsDeviceManager.allRecords.size() == 2 && "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		bs.finish();
		// Opened again, the screen starts at the newest reading: 5.0, from 90 / 18.
		CloudBtbs again = Robolectric.buildActivity(CloudBtbs.class, new Intent(app, CloudBtbs.class)).setup().visible().get();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
		assertEquals("5.0", again.valueText.getText().toString());
		// a finger drag to the older record, then back to the newer
		com.ralvalix.bloodpressure.OldBpScreensTest.swipe(again.viewPager, 200);
		// A drag of 200 moves to the older reading, and shown reads the value on the current page.
		assertEquals("7.0", shown(again));
		com.ralvalix.bloodpressure.OldBpScreensTest.swipe(again.viewPager, -200);
		assertEquals("5.0", shown(again));
		// Slot 4 is tapped while 5.0 is shown, and the dialog's positive button confirms the
		// change.
		again.timeSlotButton4.performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.await(() -> "数据修改成功".equals(ShadowToast.getTextOfLatestToast()));
		cloud = TestHost.post("findPageList", "userId=" + userId + "&type=2&page=0&size=20");
		// The cloud now holds the 5.0 reading under slot 4.
		assertTrue(cloud, cloud.contains("<bds>50</bds><mensType>4</mensType>"));
		// past the oldest reading the cloud is asked for older ones; it has none, and the pager moves again
		for (int i = 0; i < 3; i++) {
			com.ralvalix.bloodpressure.OldBpScreensTest.swipe(again.viewPager, 200);
		}
		// The wait ends when no load is running and the progress bar is gone.
		TestHost.await(() -> again.refreshing == 0 && again.progressBar.getVisibility() == android.view.View.GONE);
		// on the phone each reading is one row, changed in place; a deleted one is gone
		List<BtbpSummary> rows = FriendCache.findAllGrouped().allRecords;
		assertEquals(2, rows.size());
		// The second row carries the changed slot, 4.
		assertEquals(4, rows.get(1).getCount());
		// Deleting through the screen's recordStore removes the row from the phone's store.
		again.recordStore.deleteRecord(rows.get(1));
		assertEquals(1, FriendCache.findAllGrouped().allRecords.size());
	}

	@Test
	public void aReadingTakenOfflineIsSavedWithTheRangeOfItsValue() throws Exception {
		TestHost.start();
		AppState.bsDeviceManager = null;
		OldBpScreensTest.logIn();
		AppState.pairingState = 1;
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
		shadowOf(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(true);
		// This meter uses a different address from the one in the other measuring test.
		device.GlucoseMeter meter = new device.GlucoseMeter("00:11:22:33:44:89");
		meter.powerOn();
		CloudBtbs bs = Robolectric.buildActivity(CloudBtbs.class, new Intent(app, CloudBtbs.class)).setup().visible().get();
		for (int i = 0; i < 40 && !meter.isConnected(); i++) {
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		}
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
		// after an uploaded reading, one whose upload fails is kept with its own time and no server id
		meter.insertStrip();
		meter.countDown();
		meter.result(126);
		TestHost.await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// the first reading on the screen, taken with no slot: a slot tapped now is its own
		bs.timeSlotButton4.performClick();
		((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		TestHost.await(() -> "数据修改成功".equals(ShadowToast.getTextOfLatestToast()));
		// the screen then reloads its first page from the cloud
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// refreshing drops back to 0 once the reload has finished.
		TestHost.await(() -> bs.refreshing == 0);
		// Here the cloud query takes the user id from AppState.accessToken.
		String uploaded = TestHost.post("findPageList", "userId=" + AppState.accessToken + "&type=2&page=0&size=20");
		assertTrue(uploaded, uploaded.contains("<bds>70</bds><mensType>4</mensType>"));
		// AppState is shared by the later tests in the JVM, so the host is saved here and restored
		// in finally, even if the wait fails.
		String host = AppState.appsHost;
		// A name in the reserved .invalid domain does not resolve, so the upload of the next
		// reading fails.
		AppState.appsHost = "unreachable.invalid";
		try {
			meter.insertStrip();
			meter.countDown();
			meter.result(90);
			// The wait ends once the reading is stored locally as 5.0 (90 / 18).
			TestHost.await(() -> "5.0".equals(FriendCache.findLast().getLabel()));
		} finally {
			AppState.appsHost = host;
		}
		// The row keeps a null title, and its note equals the screen's measureTime.
		assertEquals(null, FriendCache.findLast().getTitle());
		assertEquals(bs.measureTime, FriendCache.findLast().getNote());
		// the phone goes offline before the reading: it is kept on the phone only
		shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		meter.insertStrip();
		// Idling lets the screen take the inserted strip before the slot is tapped.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		bs.timeSlotButton2.performClick(); // before a meal: 4.4-6.1
		meter.countDown();
		meter.result(126);
		// With no network there is no reply to wait for, so a single idle is enough to store the
		// reading.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		BtbpSummary saved = FriendCache.findLast();
		assertEquals("7.0", saved.getLabel());
		// Extra "0" marks a reading that was not uploaded.
		assertEquals("0", saved.getExtra());
		// 7.0 is above 6.1 for slot 2, the same case as RecordPager.classifyRange(6.2f, 2) giving
		// 2.
		assertEquals(2, saved.getTotal()); // above the range
	}

	/**
	 * Reads the value on the pager's current page. The item index is taken modulo the number of
	 * page views, so the pager's position may run past that count.
	 */
	static String shown(CloudBtbs bs) {
		return ((android.widget.TextView) bs.pageViews[bs.viewPager.getCurrentItem() % bs.pageViews.length].findViewById(R.id.old_bs_value)).getText().toString();
	}
}
