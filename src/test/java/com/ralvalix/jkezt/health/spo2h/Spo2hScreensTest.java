/*
 * Checks BloodOxygenMain's screens against records and settings held by the test host: the latest
 * record's values and level, the trend list in oxygen and pulse form, saving both warning ranges,
 * and a guest sent to Login. Each test that needs data logs in first so seed and the range checks
 * can use its userId. Activities started by a click are built from the intent Robolectric
 * recorded.
 */
package com.ralvalix.jkezt.health.spo2h;

import static com.ralvalix.jkezt.health.bp.BpScreensTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.bp.BpMeasureTest;
import com.ralvalix.jkezt.health.bp.BpScreensTest;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Spo2hScreensTest {
	/**
	 * Set by logIn in the tests that need host data; seed reads it.
	 */
	String userId;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
	}

	/** A measurement of 30 readings, all spo2/pulse but the last, which is last/lastPulse. */
	void seed(String time, int spo2, int last, int lastPulse) throws Exception {
		// Thirty values per trend joined with dashes, as a measurement uploads them; PI is fixed
		// at 2.5.
		StringBuilder o = new StringBuilder(), p = new StringBuilder(), pi = new StringBuilder();
		for (int i = 0; i < 30; i++) {
			o.append(i == 0 ? "" : "-").append(i == 29 ? last : spo2);
			p.append(i == 0 ? "" : "-").append(i == 29 ? lastPulse : 70);
			pi.append(i == 0 ? "" : "-").append("2.5");
		}
		// testingTime is sent as a dash; the host must reply with success 200 or the test stops
		// here.
		String reply = TestHost.post("uploadBloodoxygenData", "userid=" + userId + "&bloodOxygen=" + o + "&pulseRate=" + p + "&pi=" + pi
				+ "&testingTime=-&createtime=" + time);
		assertTrue(reply, reply.contains("<success>200</success>"));
	}

	@Test
	public void recordsAreShownAndTrendedAsOxygenOrPulse() throws Exception {
		userId = logIn();
		// The second record is newer. Only its last reading, 91 and 88, differs from its other
		// values, so seeing 91 and 88 on screen shows the screen uses the last reading.
		seed("2026-11-01 08:00:00", 97, 98, 66);
		seed("2026-11-02 08:00:00", 96, 91, 88);
		BloodOxygenMain main = Robolectric.buildActivity(BloodOxygenMain.class).setup().get();
		BpMeasureTest.await(() -> !main.loadingDialog.isProgressShowing());
		BpMeasureTest.run(1500);
		// the latest record, by its last reading
		assertEquals("91", main.spo2hText.getText().toString());
		assertEquals("88", main.hzText.getText().toString());
		assertEquals("偏低", main.stateText.getText().toString());

		main.findViewById(R.id.ll_tread).performClick();
		Spo2hThread thread = Robolectric.buildActivity(Spo2hThread.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The adapter is filled after a fetch, so the wait covers both its creation and its
		// holding the two records.
		BpMeasureTest.await(() -> thread.mBoListAdapterCopy != null && thread.mBoListAdapterCopy.getCount() == 2);
		BpMeasureTest.run(500);
		View first = BpScreensTest.row(thread.mBsListView, 0);
		assertEquals("91", ((TextView) first.findViewById(R.id.tv_bsres)).getText().toString());
		assertEquals("偏低", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
		// Row 0 is the newest record, dated by the day of its createtime.
		assertEquals("2026-11-02", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
		assertEquals("正常", ((TextView) BpScreensTest.row(thread.mBsListView, 1).findViewById(R.id.tv_state)).getText().toString());

		// pm_btn switches the list to pulse: the unit becomes bpm and row 0 shows its last pulse,
		// 88.
		thread.findViewById(R.id.pm_btn).performClick();
		BpMeasureTest.run(100);
		assertEquals("bpm", ((TextView) thread.findViewById(R.id.tv_unit)).getText().toString());
		assertEquals("88", ((TextView) BpScreensTest.row(thread.mBsListView, 0).findViewById(R.id.tv_bsres)).getText().toString());
	}

	/** Opens a row's range dialog, turns both wheels (0..100) to max and min, and confirms. */
	static void pickRange(Spo2hWarningSetView view, int rowId, int max, int min) {
		view.findViewById(rowId).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView maxWheel = (WheelView) dialog.findViewById(R.id.wv_max), minWheel = (WheelView) dialog.findViewById(R.id.wv_min);
		// turn moves relative to the current item, so the difference is passed; with wheels
		// listing 0..100, the item index equals the value.
		BpScreensTest.turn(maxWheel, max - maxWheel.getCurrentItem());
		BpScreensTest.turn(minWheel, min - minWheel.getCurrentItem());
		dialog.findViewById(R.id.tv_sure).performClick();
	}

	@Test
	public void warningRangesAreSaved() throws Exception {
		userId = logIn();
		BloodOxygenMain main = Robolectric.buildActivity(BloodOxygenMain.class).setup().get();
		main.findViewById(R.id.ll_guide).performClick();
		Spo2hWarningSetView view = Robolectric.buildActivity(Spo2hWarningSetView.class, shadowOf(main).getNextStartedActivity()).setup().get();
		pickRange(view, R.id.ll_jkez_bowarn, 99, 94);
		// The shown range changes once the save to the host has gone through, so it is awaited
		// before the next dialog is opened.
		TestHost.await(() -> "94~99".equals(view.boContentView.getText().toString()));
		pickRange(view, R.id.ll_jkez_pmwarn, 90, 50);
		TestHost.await(() -> "50~90".equals(view.pulseContentView.getText().toString()));
		String set = TestHost.post("findHealthSet", "userid=" + userId);
		assertTrue(set, set.contains("<maxBloodoxygen>99</maxBloodoxygen><minBloodoxygen>94</minBloodoxygen>")
				&& set.contains("<maxPulserate>90</maxPulserate><minPulserate>50</minPulserate>"));
		// Saving also updates the in-memory session limits, not only the host.
		assertEquals(94, GlobalConfig.userSession.oxygenPulseLimits.getBoLower());
		assertEquals(90, GlobalConfig.userSession.oxygenPulseLimits.getPulseUpper());
	}

	@Test
	public void aGuestIsSentToLogIn() throws Exception {
		BloodOxygenMain main = Robolectric.buildActivity(BloodOxygenMain.class).setup().get();
		// Both the trend and guide rows must send a guest to Login; each click is checked through
		// the next recorded activity.
		for (int id : new int[] { R.id.ll_tread, R.id.ll_guide }) {
			main.findViewById(id).performClick();
			assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
