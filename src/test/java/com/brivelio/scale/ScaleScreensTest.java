/*
 * Robolectric tests that open the scale screens directly and check their views, started activities
 * and results. They cover help paging, the data-type pickers, result sharing, month stepping in
 * the weight and body-fat detail and trend screens, manual weight entry, and BMI classes. Tests
 * that need the server start TestHost and log in first. They seed last month through uploadelsdata
 * and place a record of today in the AppState list the screen reads. AppState is static and
 * shared, so each test sets the fields it depends on.
 */
package com.brivelio.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.app.AppState;
import com.ralvalix.share.Share;
import com.ralvalix.share.ShareHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/** The older version's cloud scale screens, each opened by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ScaleScreensTest {

	@Test
	public void helpPages() {
		// Scale_Help_fat is read through the Scale_Help type, which it can be assigned to.
		Scale_Help help = Robolectric.buildActivity(Scale_Help_fat.class).setup().get();
		assertEquals(R.drawable.z1, help.firstImageRes);
		help.findViewById(R.id.next).performClick();
		help.findViewById(R.id.next).performClick();
		// Two clicks on next give 3, so paging starts at page 1.
		assertEquals(3, help.pageIndex);
		help.findViewById(R.id.close).performClick();
		// close finishes the screen instead of stepping back a page.
		assertTrue(help.isFinishing());
	}

	/** Both pickers return the row's type; rows 6 and 7 return types 7 and 6. */
	@Test
	public void dataTypeChoice() {
		// Both pickers go through the same checks, and a fresh activity is built for the second
		// click so the first click's result cannot carry over.
		for (Class<? extends android.app.Activity> picker : java.util.List.of(BTfatScale_DataTypeSele.class, BTfatScale_DataTypeSeleBig.class)) {
			android.app.Activity sele = Robolectric.buildActivity(picker, new Intent()).setup().get();
			sele.findViewById(R.id.option6).performClick();
			// The type is returned twice: as the string extra datatypeReturn and as the result
			// code.
			assertEquals("7", shadowOf(sele).getResultIntent().getStringExtra("datatypeReturn"));
			assertEquals(7, shadowOf(sele).getResultCode());
			sele = Robolectric.buildActivity(picker, new Intent()).setup().get();
			sele.findViewById(R.id.option2).performClick();
			assertEquals("2", shadowOf(sele).getResultIntent().getStringExtra("datatypeReturn"));
		}
	}

	@Test
	public void resultShareTakesThePictureAndOpensTheHub() {
		// Storage must read as mounted so the screen can write fmd.png to the storage root, which
		// is checked below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppState.deviceName = "张三";
		// the area the measuring screen's share button marks before it opens this screen
		ShareHelper.setCropArea(0, 200);
		Share_ScaleResult result = Robolectric.buildActivity(Share_ScaleResult.class).setup().visible().get();
		// The title is deviceName followed by 的体重报告.
		assertEquals("张三的体重报告", ((TextView) result.findViewById(R.id.textView1)).getText().toString());
		// Within 1.3 s of looper time, the screen has written its picture, finished and started
		// Share.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		assertTrue(result.isFinishing());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "fmd.png").exists());
		assertEquals(Share.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
	}

	/** The weight trend steps back to last month and loads it from the cloud (type 3) into its chart. */
	@Test
	public void weightTrendLoadsThePreviousMonth() throws Exception {
		com.ralvalix.account.TestHost.start();
		String userId = com.ralvalix.bloodpressure.OldBpScreensTest.logIn();
		// Day 10 at 07:00 keeps the seeded record inside last month on any run date.
		java.time.LocalDateTime lastMonth = java.time.LocalDateTime.now().minusMonths(1).withDayOfMonth(10).withHour(7);
		// Weight is in hundredths, so 7250 comes back as 72.5, and height is in cm. createTime is
		// cut to minutes and given :00 seconds.
		com.ralvalix.account.TestHost.post("uploadelsdata", "id=" + userId + "&type=1&weight=7250&height=170&createTime="
				+ lastMonth.toString().replace('T', ' ').substring(0, 16) + ":00");
		// the record the detail screen left in the list: one of today
		com.ralvalix.db.WeightRecord today = new com.ralvalix.db.WeightRecord();
		today.setWeight("72.0");
		today.setHeight("170");
		today.setUpload("1");
		today.setTime(new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new java.util.Date()));
		// Copied into an ArrayList because List.of is immutable and the screen's list grows to two
		// records.
		AppState.bpRecordList = new java.util.ArrayList(java.util.List.of(today));
		BTScale_DetaTrend trend = Robolectric.buildActivity(BTScale_DetaTrend.class,
				new Intent().putExtra("width", 80).putExtra("height", 300f)).setup().visible().get();
		// imageView1 steps back one month.
		trend.findViewById(R.id.imageView1).performClick();
		// Loading is asynchronous, so the test waits for both months; last month's record comes
		// first.
		com.ralvalix.account.TestHost.await(() -> trend.data.size() == 2);
		com.ralvalix.db.WeightRecord loaded = (com.ralvalix.db.WeightRecord) trend.data.get(0);
		assertEquals("72.5", loaded.getWeight());
		// 72.5 / 1.70² = 72.5 / 2.89 ≈ 25.09, shown as 25.1.
		assertEquals("25.1", loaded.getBmi());
		// The month label is the year, a hyphen and the unpadded month number.
		assertEquals(lastMonth.getYear() + "-" + lastMonth.getMonthValue(), ((TextView) trend.findViewById(R.id.currentdate)).getText().toString());
	}

	/** The weight detail lists the month's record, steps back to last month from the cloud (type 3) and opens the weight warning. */
	@Test
	public void weightDetailLoadsThePreviousMonth() throws Exception {
		com.ralvalix.account.TestHost.start();
		String userId = com.ralvalix.bloodpressure.OldBpScreensTest.logIn();
		java.time.LocalDateTime lastMonth = java.time.LocalDateTime.now().minusMonths(1).withDayOfMonth(10).withHour(7);
		com.ralvalix.account.TestHost.post("uploadelsdata", "id=" + userId + "&type=1&weight=7250&height=170&createTime="
				+ lastMonth.toString().replace('T', ' ').substring(0, 16) + ":00");
		com.ralvalix.db.WeightRecord today = new com.ralvalix.db.WeightRecord();
		today.setWeight("72.0");
		today.setHeight("170");
		today.setUpload("1");
		today.setImgType(2);
		today.setTime(new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new java.util.Date()));
		AppState.bpRecordList = new java.util.ArrayList(java.util.List.of(today));
		Scale_Detail detail = Robolectric.buildActivity(Scale_Detail.class).setup().visible().get();
		// Lets the screen's delayed start run; listAdapter is set only after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		com.ralvalix.account.TestHost.await(() -> detail.listAdapter != null);
		assertEquals("72.0", ((TextView) detail.findViewById(R.id.item_title)).getText().toString());
		// minus_btn steps back one month.
		detail.findViewById(R.id.minus_btn).performClick();
		com.ralvalix.account.TestHost.await(() -> detail.records.size() == 2);
		assertEquals("72.5", ((com.ralvalix.db.WeightRecord) detail.records.get(0)).getWeight());
		assertEquals(lastMonth.getYear() + "-" + lastMonth.getMonthValue(), ((TextView) detail.findViewById(R.id.month_tv)).getText().toString());
		// warn_btn opens Scale_Warning.
		detail.findViewById(R.id.warn_btn).performClick();
		assertEquals(com.ralvalix.hwarning.Scale_Warning.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The body-fat detail lists the month's record, steps back to last month from the cloud (type 4)
	 * and forward again; its trend shows the measure chosen in the data-type picker.
	 */
	@Test
	public void fatDetailLoadsThePreviousMonthAndTrendShowsTheChosenMeasure() throws Exception {
		com.ralvalix.account.TestHost.start();
		String userId = com.ralvalix.bloodpressure.OldBpScreensTest.logIn();
		java.time.LocalDateTime lastMonth = java.time.LocalDateTime.now().minusMonths(1).withDayOfMonth(10).withHour(7);
		// type=2 carries body-fat values; weight 7250 and fat 2150 come back as 72.5 and 21.5.
		com.ralvalix.account.TestHost.post("uploadelsdata", "id=" + userId + "&type=2&weight=7250&skeleton=310&fat=2150&muscle=5200"
				+ "&moisture=5500&visceralFat=8&bmr=1600&height=170&createTime=" + lastMonth.toString().replace('T', ' ').substring(0, 16) + ":00");
		// the record the measuring screen left in the list: one of today
		com.ralvalix.db.HealthRecord today = new com.ralvalix.db.HealthRecord();
		// HealthRecord's setters are columns reused for scale values: setHeight holds the weight
		// and setWaist the body fat, as getHeight and getFieldByIndex(2) on the loaded record
		// show.
		String[] values = {"72.0", "55.0", "21.0", "3.1", "24.9", "8", "1600", "52.0"};
		today.setHeight(values[0]);
		today.setSystolic(values[1]);
		today.setWaist(values[2]);
		today.setWeight(values[3]);
		today.setBmi(values[4]);
		today.setExercise(values[5]);
		today.setVitalCapacity(values[6]);
		today.setBodyFat(values[7]);
		today.setSummary("170");
		today.setCategory(3);
		today.setMemo("0");
		today.setMeasureTime("1");
		today.setNote(new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(new java.util.Date()));
		AppState.deviceList = new java.util.ArrayList(java.util.List.of(today));
		// With pendingCount 0 the trend shows 体重; choosing option2 below sets it to 2.
		AppState.pendingCount = 0;
		// the user's profile as the old profile screens keep it: sex, age, height
		AppState.deviceModel = "1";
		AppState.deviceMac = "30";
		AppState.deviceSerial = "170";
		FatScaleDetail detail = Robolectric.buildActivity(FatScaleDetail.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		com.ralvalix.account.TestHost.await(() -> detail.trendAdapter != null);
		assertEquals("72.0", ((TextView) detail.findViewById(R.id.tv0)).getText().toString());
		// Saved so the test can check that add_btn returns to the current month.
		String thisMonth = ((TextView) detail.findViewById(R.id.month_tv)).getText().toString();
		detail.findViewById(R.id.minus_btn).performClick();
		com.ralvalix.account.TestHost.await(() -> detail.records.size() == 2);
		com.ralvalix.db.HealthRecord loaded = (com.ralvalix.db.HealthRecord) detail.records.get(0);
		assertEquals("72.5", loaded.getHeight());
		// Index 2 is the body-fat value.
		assertEquals("21.5", loaded.getFieldByIndex(2));
		assertEquals("25.1", loaded.getBmi());
		assertEquals(lastMonth.getYear() + "-" + lastMonth.getMonthValue(), ((TextView) detail.findViewById(R.id.month_tv)).getText().toString());
		detail.findViewById(R.id.add_btn).performClick();
		assertEquals(thisMonth, ((TextView) detail.findViewById(R.id.month_tv)).getText().toString());

		detail.findViewById(R.id.trend_btn).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		// The trend is built from the exact intent the detail started, so it gets the same extras.
		BTfatScale_DetaTrend trend = Robolectric.buildActivity(BTfatScale_DetaTrend.class, open).setup().visible().get();
		assertEquals("体重", ((TextView) trend.findViewById(R.id.textpromp)).getText().toString());
		// content_layout opens the big picker for a result. Robolectric does not pass results
		// between separately built activities, so the test hands the result back with
		// receiveResult.
		trend.findViewById(R.id.content_layout).performClick();
		Intent pick = shadowOf(trend).getNextStartedActivityForResult().intent;
		android.app.Activity sele = Robolectric.buildActivity(BTfatScale_DataTypeSeleBig.class, pick).setup().get();
		sele.findViewById(R.id.option2).performClick();
		shadowOf(trend).receiveResult(pick, shadowOf(sele).getResultCode(), shadowOf(sele).getResultIntent());
		assertEquals("身体脂肪", ((TextView) trend.findViewById(R.id.textpromp)).getText().toString());
		assertEquals(2, AppState.pendingCount);
	}

	/** A user with no body-fat record yet opens the body-fat detail: its charts and list are built empty. */
	@Test
	public void fatDetailWithNoRecordsShowsEmptyCharts() throws Exception {
		com.ralvalix.account.TestHost.start();
		com.ralvalix.bloodpressure.OldBpScreensTest.logIn();
		// An empty list, not null, is the no-records case here.
		AppState.deviceList = new java.util.ArrayList();
		AppState.pendingCount = 0;
		FatScaleDetail detail = Robolectric.buildActivity(FatScaleDetail.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
		com.ralvalix.account.TestHost.await(() -> detail.trendAdapter != null);
		assertEquals(0, detail.records.size());
	}

	/** Manual entry: the weight picked on the wheels is uploaded to the old scale endpoint and kept locally. */
	@Test
	public void manualEntryUploadsAndSaves() throws Exception {
		com.ralvalix.account.TestHost.start();
		// With loadingFlag 0 the add button sends the user to Login instead of saving.
		AppState.loadingFlag = 0;
		BtScale_Enter guest = Robolectric.buildActivity(BtScale_Enter.class).setup().get();
		guest.findViewById(R.id.btnAddActivity).performClick();
		assertEquals(com.ralvalix.account.Login.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		String userId = com.ralvalix.bloodpressure.OldBpScreensTest.logIn();
		AppState.deviceSerial = "170";
		AppState.bpRecordList = null;
		BtScale_Enter enter = Robolectric.buildActivity(BtScale_Enter.class).setup().get();
		// tvEnglish opens the wheel dialog. Digits 0,7,2,5 on the four wheels read as 072.5 and
		// are shown as 72.5.
		enter.findViewById(R.id.tvEnglish).performClick();
		android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		int[] wheels = {R.id.wheel_first, R.id.wheel_second, R.id.wheel_third, R.id.wheel_fourth};
		int[] digits = {0, 7, 2, 5};
		for (int i = 0; i < 4; i++) {
			((com.ralvalix.wheelView.WheelView) picker.findViewById(wheels[i])).setCurrentItem(digits[i]);
		}
		picker.findViewById(R.id.btnEnter).performClick();
		assertEquals("72.5", ((TextView) enter.findViewById(R.id.tvEnglish)).getText().toString());
		enter.findViewById(R.id.btnAddActivity).performClick();
		// Saving and uploading run off the main thread, and the screen finishes once both are
		// done.
		com.ralvalix.account.TestHost.await(enter::isFinishing);
		com.ralvalix.db.WeightRecord saved = com.ralvalix.db.ContactCache.findLast();
		assertEquals("72.5", saved.getWeight());
		assertEquals("25.1", saved.getBmi());
		assertEquals("1", saved.getUpload());
		String cloud = com.ralvalix.account.TestHost.post("findPageList", "userId=" + userId + "&type=3&page=0&size=20");
		// The server keeps the weight in hundredths and its id matches the one stored locally.
		assertTrue(cloud, cloud.contains("<id>" + saved.getId() + "</id><weight>7250</weight><height>170</height>"));
	}

	/** A manual entry made in the noon hour keeps its hour 12 in the saved record's time. */
	@Test
	public void manualEntryAtNoonKeepsItsHour() throws Exception {
		com.ralvalix.account.TestHost.start();
		com.ralvalix.bloodpressure.OldBpScreensTest.logIn();
		AppState.deviceSerial = "170";
		AppState.bpRecordList = null;
		BtScale_Enter enter = Robolectric.buildActivity(BtScale_Enter.class).setup().get();
		// Setting hour and minute directly skips the time picker.
		enter.hour = "12";
		enter.minute = "30";
		enter.findViewById(R.id.btnAddActivity).performClick();
		com.ralvalix.account.TestHost.await(enter::isFinishing);
		String time = com.ralvalix.db.ContactCache.findLast().getTime();
		// The hour must come out as 12 after 日 in the saved time.
		assertTrue(time, time.contains("日 12:30:"));
	}

	/** The weight records' BMI classes: under 18.5, under 24, under 28, and above. */
	@Test
	public void bmiClasses() {
		// Each boundary falls in the upper class: 18.5 is class 2, 24.0 class 3 and 28.0 class 4.
		HistoryLoader loader = new HistoryLoader(org.robolectric.RuntimeEnvironment.getApplication());
		assertEquals(1, loader.classifyBmi("18.4"));
		assertEquals(2, loader.classifyBmi("18.5"));
		assertEquals(3, loader.classifyBmi("24.0"));
		assertEquals(4, loader.classifyBmi("28.0"));
	}
}
