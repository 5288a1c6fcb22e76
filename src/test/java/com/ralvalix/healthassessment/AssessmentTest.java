/*
 * Checks the older assessment screen HaMain against the reports the backend computes from uploaded
 * blood-pressure, blood-sugar and weight records. Records go up with creation times a set number
 * of days back (ago). Each tab is then clicked, and its fields are read through text once a
 * percentage has appeared. The tests cover the rates for the week, the month and three months, the
 * user's own limits, the local cache of the report, sharing, and failed replies arriving after the
 * screen is destroyed.
 */
package com.ralvalix.healthassessment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.bloodpressure.OldBpScreensTest;
import com.ralvalix.db.BtbPassDao;

import java.time.LocalDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older version's assessment reports (HaMain), computed by the backend from the user's records. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

	static String ago(int days) {
		// The ISO local time with the T replaced by a space; seconds are left out when they are
		// zero.
		return LocalDateTime.now().minusDays(days).withNano(0).toString().replace('T', ' ');
	}

	static String text(HaMain main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void reportsOfThreeTabsAndShare() throws Exception {
		TestHost.start();
		String userId = OldBpScreensTest.logIn();
		// BP: this week 120/80 and 150/95 (over), last month 130/85, two months ago 85/55 (over)
		String[][] bp = { { "120", "80", "1" }, { "150", "95", "2" }, { "130", "85", "20" }, { "85", "55", "60" } };
		for (String[] r : bp) {
			TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=" + r[0] + "&pdp=" + r[1] + "&pm=70&createtime=" + ago(Integer.parseInt(r[2])));
		}
		TestHost.post("uploadbdsdata", "userid=" + userId + "&bds=5.0&mensType=1&createtime=" + ago(1));
		TestHost.post("uploadbdsdata", "userid=" + userId + "&bds=9.0&mensType=3&createtime=" + ago(2));
		// Weight 6050 is shown on the scale tab as 60.5.
		TestHost.post("uploadelsdata", "id=" + userId + "&type=1&weight=6050&height=170&createTime=" + ago(3));

		HaMain main = Robolectric.buildActivity(HaMain.class).setup().visible().get();
		TestHost.await(() -> text(main, R.id.week_rate).contains("%"));
		// Week: 1 of 2 readings in range gives 50.0%.
		assertEquals("达标率   50.0%", text(main, R.id.week_rate));
		// Month: 2 of 3 gives 66.7%.
		assertEquals("达标率   66.7%", text(main, R.id.month_rate));
		// Three months: 2 of 4 gives 50.0%.
		assertEquals("达标率   50.0%", text(main, R.id.threemonths_rate));
		assertEquals("150", text(main, R.id.week_max_pcp));
		assertEquals("4次", text(main, R.id.threemonths_gotobed_value));
		// The report is also stored locally under id 1, with 66.7 in this field.
		assertEquals("66.7", BtbPassDao.findById(1).getMaxGotobed()); // cached locally

		main.findViewById(R.id.rbAssessBs).performClick();
		TestHost.await(() -> main.findViewById(R.id.weekSuccessRate) != null && text(main, R.id.weekSuccessRate).contains("%"));
		// The two sugar readings give half in range, 50.0%.
		assertEquals("达标率   50.0%", text(main, R.id.weekSuccessRate));
		assertEquals("血糖评估", text(main, R.id.assessmentTitleView));
		// The mensType 3 reading, 9.0, fills the after field; the mensType 1 reading, 5.0, fills
		// the empty field below.
		assertEquals("9.0", text(main, R.id.weekAfterAvg));
		assertEquals("5.0", text(main, R.id.weekEmptyAvg));

		main.findViewById(R.id.rbAssessScale).performClick();
		TestHost.await(() -> main.findViewById(R.id.scaleass_txtweekavg) != null && text(main, R.id.scaleass_txtweekavg).length() > 0);
		assertEquals("60.5", text(main, R.id.scaleass_txtweekavg));
		// One weight record within the week.
		assertEquals("1次", text(main, R.id.scaleass_txtweekcount));

		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		main.findViewById(R.id.btHealthassessmentShare).performClick();
		Intent shareIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(Share_scaleass.class.getName(), shareIntent.getComponent().getClassName());
		Share_scaleass share = Robolectric.buildActivity(Share_scaleass.class, shareIntent).setup().visible().get();
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
		TestHost.await(share::isFinishing);
		assertEquals("com.ralvalix.share.Share", shadowOf(share).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ratesFollowTheUsersWarningSettings() throws Exception {
		TestHost.start();
		String userId = OldBpScreensTest.logIn();
		// Limits of 160 and 100 are set for this user before any reading goes up.
		TestHost.post("saveHealthSet", "userid=" + userId + "&maxpcp=160&maxpdp=100");
		TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=150&pdp=95&pm=70&createtime=" + ago(20)); // inside the user's limits
		TestHost.post("uploadbpdate", "userid=" + userId + "&pcp=170&pdp=95&pm=70&createtime=" + ago(40));
		HaMain main = Robolectric.buildActivity(HaMain.class).setup().get();
		TestHost.await(() -> text(main, R.id.threemonths_rate).contains("%"));
		// No reading in the last week gives a slash instead of a rate.
		assertEquals("达标率     /", text(main, R.id.week_rate)); // no readings this week
		// Month: the 20-day-old 150/95 is under 160/100, so the rate is 100.0%.
		assertEquals("达标率   100.0%", text(main, R.id.month_rate));
		// Three months adds the 170 reading above 160: 1 of 2, 50.0%.
		assertEquals("达标率   50.0%", text(main, R.id.threemonths_rate));
	}

	@Test
	public void aReplyThatFailsAfterTheScreenIsLeftCrashesNothing() throws Exception {
		TestHost.start();
		OldBpScreensTest.logIn();
		ActivityController<HaMain> controller = Robolectric.buildActivity(HaMain.class).setup();
		HaMain main = controller.get();
		// Clicking the other two tabs creates their fragments, so all three requests exist.
		main.findViewById(R.id.rbAssessBs).performClick();
		main.findViewById(R.id.rbAssessScale).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		BpAssessFragment bp = null;
		HaBs_Ass bs = null;
		ScaleAssFragment scale = null;
		for (Object f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof BpAssessFragment) bp = (BpAssessFragment) f;
			if (f instanceof HaBs_Ass) bs = (HaBs_Ass) f;
			if (f instanceof ScaleAssFragment) scale = (ScaleAssFragment) f;
		}
		// Destroyed first, so the replies below reach fragments whose screen is gone.
		controller.pause().stop().destroy();
		// each tab's request then fails, as on a dropped connection
		for (Handler handler : new Handler[] { bp.request.handler, bs.requestTask.handler, scale.request.handler }) {
			Message failed = Message.obtain();
			// arg1 0 is the failure code, as ApiRequestTest shows for HTTP errors.
			failed.arg1 = 0;
			handler.sendMessage(failed);
			// Each message is handled before the next one is sent; the test passes if none of them
			// throws.
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
	}
}
