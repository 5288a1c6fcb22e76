/*
 * Checks TptMain and the screens it opens, with no thermometer: host records shown at start in
 * place of local ones, manual entry through TptInput, the trend list and chart in TptTread, saving
 * the warning range in TptWarningSetView, and a guest seeing the local record but sent to Login.
 * Records are put on the host with seed, whose etg is in tenths of a degree, and wheel dialogs are
 * set through pick. Activities are built from the intents Robolectric records, and TptInput's
 * result is handed back by hand with receiveResult.
 */
package com.ralvalix.jkezt.health.temperature;

import static com.ralvalix.jkezt.health.bp.BpScreensTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.RecordDao;
import com.ralvalix.jkezt.health.bp.BpMeasureTest;
import com.ralvalix.jkezt.health.bp.BpScreensTest;
import com.ralvalix.jkezt.model.TptKeys;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TptScreensTest {
	/**
	 * Set by logIn; seed needs it, so a test must log in before seeding.
	 */
	String userId;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
	}

	void seed(String time, int etg) throws Exception {
		// etg is sent in tenths, so 385 shows as 38.5.
		String reply = TestHost.post("uploadEtgData", "userid=" + userId + "&etg=" + etg + "&createtime=" + time);
		assertTrue(reply, reply.contains("<success>200</success>"));
	}

	/** Turns the value dialog's wheels to the given whole and tenth and confirms. */
	static void pick(int whole, int tenth) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView wholes = (WheelView) dialog.findViewById(R.id.wv_max), tenths = (WheelView) dialog.findViewById(R.id.wv_min);
		// the wheels list 32..42 and 0..9
		BpScreensTest.turn(wholes, whole - 32 - wholes.getCurrentItem());
		BpScreensTest.turn(tenths, tenth - tenths.getCurrentItem());
		dialog.findViewById(R.id.tv_sure).performClick();
		// Idling the main looper runs what the confirm click posted before the caller reads the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithTheServersLatestRecordInPlaceOfTheLocalOnes() throws Exception {
		userId = logIn();
		TptData local = new TptData();
		local.setEtg("36.8");
		local.setMeasureTime("2026-01-01 07:30:00");
		// A local record with an earlier time; the host record is the one the screen must show.
		new RecordDao(RuntimeEnvironment.getApplication()).insert(local);
		seed("2026-01-02 08:00:00", 385);

		TptMain main = Robolectric.buildActivity(TptMain.class).setup().get();
		BpMeasureTest.await(() -> !main.loadingHelper.isProgressShowing());
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals("中度发烧", main.resultView.getText().toString());
		assertEquals("38.5", main.stateView.getText().toString());
		// The time shown is the hour and minute of the host record.
		assertEquals("测量时间：08:00", main.timeView.getText().toString());
		// The store still holds one row after the host data is loaded.
		assertEquals(1, new RecordDao(main).getTptRecords().size());
	}

	@Test
	public void manualEntryIsUploadedAndShown() throws Exception {
		userId = logIn();
		TptMain main = Robolectric.buildActivity(TptMain.class).setup().get();
		main.findViewById(R.id.ll_input).performClick();
		// TptInput is started for a result, so the intent is read from the for-result queue.
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		TptInput input = Robolectric.buildActivity(TptInput.class, open).setup().get();
		ListView rows = (ListView) input.findViewById(R.id.listview);
		// 36.5 -> 37.8
		shadowOf(rows).performItemClick(2);
		pick(37, 8);
		assertEquals("37.8℃", BpScreensTest.rowText(rows, 2));

		input.findViewById(R.id.btn_save).performClick();
		// The entry screen finishes after its upload, so the host is queried only then.
		TestHost.await(input::isFinishing);
		String list = TestHost.post("findPageList", "userId=" + userId + "&type=8&page=0&size=20");
		assertTrue(list, list.contains("<etg>378</etg>"));

		// Robolectric does not pass results back on its own, so TptInput's result code and intent
		// are delivered to main by hand; main then shows the entered value.
		shadowOf(main).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("低烧", main.resultView.getText().toString());
		assertEquals("37.8", main.stateView.getText().toString());
	}

	@Test
	public void trendListsAndChartsTheRecords() throws Exception {
		userId = logIn();
		for (int day = 1; day <= 3; day++) {
			// Days 1 to 3 get etg 370, 380 and 390, so the newest reads 39.0.
			seed("2026-11-0" + day + " 08:00:00", 360 + day * 10);
		}
		TptMain main = Robolectric.buildActivity(TptMain.class).setup().get();
		// The screen's records list is filled from the host; all three must be in before the trend
		// opens.
		BpMeasureTest.await(() -> main.records.size() == 3);
		main.findViewById(R.id.ll_tread).performClick();
		TptTread tread = Robolectric.buildActivity(TptTread.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(3, tread.adapter.getCount());
		// newest first, with its level
		View first = BpScreensTest.row(tread.listView, 0);
		assertEquals("39.0", ((TextView) first.findViewById(R.id.tv_bsres)).getText().toString());
		assertEquals("高烧", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
		assertEquals("2026-11-03", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
		// Holds only when the chart's current index is 0.
		assertEquals(3, tread.treadView.getCurrentIndex() + 3);

		// a refresh reloads page 0 from the server
		seed("2026-11-04 08:00:00", 365);
		// onRefresh is called directly; the list must grow to four once page 0 is fetched again.
		tread.onRefresh();
		BpMeasureTest.await(() -> tread.adapter.getCount() == 4);
	}

	@Test
	public void warningRangeIsSavedAndKept() throws Exception {
		userId = logIn();
		TptMain main = Robolectric.buildActivity(TptMain.class).setup().get();
		main.findViewById(R.id.ll_guide).performClick();
		TptWarningSetView view = Robolectric.buildActivity(TptWarningSetView.class, shadowOf(main).getNextStartedActivity()).setup().get();
		view.findViewById(R.id.ll_jkez_warn).performClick();
		pick(37, 5);
		// Each confirm saves at once, so the session's limit is awaited before the second dialog
		// opens.
		TestHost.await(() -> GlobalConfig.userSession.tptLimits.getUpperLimit() == 37.5f);
		view.findViewById(R.id.ll_jkez_warn1).performClick();
		pick(36, 0);
		TestHost.await(() -> GlobalConfig.userSession.tptLimits.getLowerLimit() == 36.0f);
		assertEquals("37.5", view.contentText.getText().toString());
		assertEquals("36.0", view.contentText1.getText().toString());
		String set = TestHost.post("findHealthSet", "userid=" + userId);
		assertTrue(set, set.contains("<etgw>37.5</etgw>") && set.contains("<etg>36.0</etg>"));
		// The upper limit is also kept in shared preferences under MAX_TPT; 0 is only the default
		// returned when the key is missing.
		assertEquals(37.5f, view.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getFloat(TptKeys.MAX_TPT, 0), 0);
	}

	@Test
	public void aGuestSeesTheLocalRecordAndIsSentToLogIn() throws Exception {
		TptData local = new TptData();
		local.setEtg("36.8");
		local.setMeasureTime("2026-01-01 07:30:00");
		// Written with no one logged in, so only the local store can supply the screen.
		new RecordDao(RuntimeEnvironment.getApplication()).insert(local);
		TptMain main = Robolectric.buildActivity(TptMain.class).setup().get();
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals("36.8", main.stateView.getText().toString());
		assertEquals("测量时间：07:30", main.timeView.getText().toString());
		// a lone record is compared with nothing
		assertEquals("", main.targetValueView.getText().toString());
		// None of the three rows opens its screen for a guest; each click must start Login.
		for (int id : new int[] { R.id.ll_input, R.id.ll_tread, R.id.ll_guide }) {
			main.findViewById(id).performClick();
			assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
