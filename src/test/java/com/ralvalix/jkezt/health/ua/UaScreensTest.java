/*
 * Exercises UaMain's three entry points (manual input, the trend list and the warning range)
 * against TestHost, and also what a guest or a lone local record sees. Each logged-in test calls
 * logIn itself and keeps the user id that seed and the server queries need, so seed must not run
 * before logIn. Values are set through wheel dialogs that pick turns relative to their current
 * rows. The tests feed each child activity's result back into UaMain by hand with receiveResult.
 */
package com.ralvalix.jkezt.health.ua;

import static com.ralvalix.jkezt.health.bp.BpScreensTest.logIn;
import static com.ralvalix.jkezt.health.bp.BpScreensTest.rowText;
import static com.ralvalix.jkezt.health.bp.BpScreensTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.config.PrefsConstants;
import com.ralvalix.jkezt.dao.UaDao;
import com.ralvalix.jkezt.model.UaKeys;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UaScreensTest {
	/**
	 * logIn sets this in each test that needs it. It stays null in the guest tests, which never
	 * call seed.
	 */
	String userId;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
	}

	void seed(String time, int ua) throws Exception {
		// The server takes the reading in hundredths, so ua=45 stands for 0.45.
		String reply = TestHost.post("uploadUaData", "userid=" + userId + "&ua=" + ua + "&createtime=" + time);
		// A reply without the success code 200 fails the test at once, with the reply as the
		// message.
		assertTrue(reply, reply.contains("<success>200</success>"));
	}

	/** Turns the three wheels of a value dialog by whole rows, then confirms. */
	static void pick(Dialog dialog, int whole, int tenths, int hundredths) {
		turn((WheelView) dialog.findViewById(R.id.wv_max), whole);
		turn((WheelView) dialog.findViewById(R.id.wv_min), tenths);
		turn((WheelView) dialog.findViewById(R.id.wv_minmin), hundredths);
		dialog.findViewById(R.id.tv_sure).performClick();
		// Idling the main looper lets the confirm click and anything it posts finish before the
		// caller reads the rows.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void manualEntryIsUploadedAndShown() throws Exception {
		userId = logIn();
		UaMain main = Robolectric.buildActivity(UaMain.class).setup().get();
		main.findViewById(R.id.ll_input).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		UaInput input = Robolectric.buildActivity(UaInput.class, open).setup().get();
		ListView rows = (ListView) input.findViewById(R.id.listview);
		// Row 2 of the input list starts at 0.18, the value the turns below work from.
		assertEquals("0.18mmol/L", rowText(rows, 2));

		// 0.18 -> 0.53
		shadowOf(rows).performItemClick(2);
		// The turns are relative: the whole wheel stays at 0, tenths go 1 → 5 and hundredths go 8
		// → 3, giving 0.53.
		pick(ShadowDialog.getLatestDialog(), 0, 4, -5);
		assertEquals("0.53mmol/L", rowText(rows, 2));

		input.findViewById(R.id.btn_save).performClick();
		// UaInput finishing marks the save as done, and the server list and the local table are
		// checked after it.
		TestHost.await(input::isFinishing);
		String list = TestHost.post("findPageList", "userId=" + userId + "&type=5&page=0&size=20");
		assertTrue(list, list.contains("<ua>53</ua>"));
		assertEquals(1, new UaDao(main).queryAll().size());

		// The result UaInput set is handed to UaMain, which must then show the entered value with
		// its level.
		shadowOf(main).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("0.53", main.stateView.getText().toString());
		assertEquals("正常", main.bsResultView.getText().toString());
	}

	@Test
	public void trendListsChartsAndLoadsOlderPages() throws Exception {
		userId = logIn();
		// Day d is uploaded as 20 + d hundredths, so day 1 is 0.21 and day 25 is 0.45.
		for (int day = 1; day <= 25; day++) {
			seed(String.format("2026-11-%02d 08:00:00", day), 20 + day);
		}
		UaMain main = Robolectric.buildActivity(UaMain.class).setup().get();
		// UaMain's first page holds 20 of the 25 records.
		TestHost.await(() -> main.records.size() == 20);
		main.findViewById(R.id.ll_tread).performClick();
		Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
		// the list goes over as Android sends extras: parceled, a copy
		Parcel parcel = Parcel.obtain();
		open.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// Built from the parceled copy, UaTread works on its own records and not on UaMain's list
		// object.
		UaTread tread = Robolectric.buildActivity(UaTread.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(20, tread.adapter.getCount());
		// The list is newest first, so item 0 is day 25 at 45 hundredths.
		assertEquals("0.45", ((UaData) tread.adapter.getItem(0)).getValue());
		// The chart view must sit inside the container.
		assertEquals(tread.container, tread.threadView.getParent());

		// pulling up loads the older page
		tread.onLoadMore();
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		// The count is the 20 records already shown plus the 5 older ones from the next page.
		TestHost.await(() -> tread.adapter.getCount() == 25);
		// The last row is the oldest, day 1.
		assertEquals("0.21", ((UaData) tread.adapter.getItem(24)).getValue());

		// a row tapped is highlighted
		shadowOf(tread.listView).performItemClick(3);
		// A tap on list position 3 marks adapter item 2, so the list carries one row ahead of its
		// items. A pointer of 1 is the highlight.
		assertEquals(1, ((UaData) tread.adapter.getItem(2)).getPointer());

		// back hands the 25 records to UaMain
		tread.findViewById(R.id.tv_back).performClick();
		shadowOf(main).receiveResult(open, shadowOf(tread).getResultCode(), shadowOf(tread).getResultIntent());
		// UaMain takes over the longer list, 25 records instead of its own 20.
		assertEquals(25, main.records.size());
	}

	@Test
	public void warningRangeIsSaved() throws Exception {
		userId = logIn();
		UaMain main = Robolectric.buildActivity(UaMain.class).setup().get();
		main.findViewById(R.id.ll_guide).performClick();
		UaWarningSetView view = Robolectric.buildActivity(UaWarningSetView.class, shadowOf(main).getNextStartedActivity()).setup().get();
		TextView max = (TextView) view.findViewById(R.id.tv_content), min = (TextView) view.findViewById(R.id.tv_content1);

		view.findViewById(R.id.ll_jkez_warn).performClick();
		// The turns start from the dialog's current rows, and the maximum ends at 0.42.
		pick(ShadowDialog.getLatestDialog(), 0, 4, 2);
		TestHost.await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0.42", max.getText().toString());
		view.findViewById(R.id.ll_jkez_warn1).performClick();
		pick(ShadowDialog.getLatestDialog(), 0, 1, 8);
		// The minimum is awaited on the session's limits, not on a toast.
		TestHost.await(() -> GlobalConfig.userSession.uricAcidLimits.getMin() == 0.18f);
		assertEquals("0.18", min.getText().toString());

		String set = TestHost.post("findHealthSet", "userid=" + userId);
		// Both limits must reach the server's health settings, and the maximum must also be kept
		// in the preferences.
		assertTrue(set, set.contains("<maxUa>0.42<") && set.contains("<minUa>0.18<"));
		assertEquals(0.42f, view.getSharedPreferences(PrefsConstants.PREFS_NAME, Context.MODE_PRIVATE).getFloat(UaKeys.MAX_UA, 0), 0);

		// a minimum above the maximum is refused
		view.findViewById(R.id.ll_jkez_warn1).performClick();
		// Turning the whole wheel up one row moves 0.18 to 1.18, above the 0.42 maximum, so the
		// value is refused and the minimum stays.
		pick(ShadowDialog.getLatestDialog(), 1, 0, 0);
		assertEquals("最小值不能大于最大值", ShadowToast.getTextOfLatestToast());
		assertEquals("0.18", min.getText().toString());
	}

	@Test
	public void aLoneRecordIsComparedWithNothing() throws Exception {
		UaData local = new UaData();
		local.setValue("0.35");
		local.setLevel(2);
		local.setMeasureTime("2026-01-01 07:30:00");
		new UaDao(RuntimeEnvironment.getApplication()).insert(local);
		// There is no logIn here, so the record shown comes only from the local table.
		UaMain main = Robolectric.buildActivity(UaMain.class).setup().get();
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertEquals("0.35", main.stateView.getText().toString());
		// With a single record there is nothing to compare, so the change line stays empty.
		assertEquals("", main.targetView.getText().toString());
	}

	@Test
	public void aGuestIsSentToLogIn() throws Exception {
		UaMain main = Robolectric.buildActivity(UaMain.class).setup().get();
		// Each of the three entries, tapped as a guest, starts Login instead of its screen.
		// getNextStartedActivity takes one intent per tap.
		for (int id : new int[] { R.id.ll_input, R.id.ll_guide, R.id.ll_tread }) {
			main.findViewById(id).performClick();
			assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
