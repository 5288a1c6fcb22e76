/*
 * Checks the parts of HealthWeightMainActivity that need no scale: a guest sent to Login, host
 * records shown on the weight and body-fat tabs, the trend lists, manual weight entry, both
 * warning-range dialogs and the body-fat parameter views. Tests that need a user call logIn first,
 * which also sets the height. Data is put on the host with uploadelsdata before the screen opens,
 * so its first load finds it. Screens started by a click are built from the recorded intent with
 * opened, and dialogs are driven through their wheels and confirm button. Results are checked both
 * on screen and by querying the host.
 */
package com.ralvalix.jkezt.health.fragment;

import static com.ralvalix.jkezt.health.bp.BpMeasureTest.await;
import static com.ralvalix.jkezt.health.bp.BpMeasureTest.run;
import static com.ralvalix.jkezt.health.bp.BpScreensTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.ralvalix.account.Login;
import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.HealthWeightMainActivity;
import com.ralvalix.jkezt.health.bp.BpScreensTest;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The weight tab's records, manual entry, trend and warning range, and the body-fat tab's screens. */
@RunWith(RobolectricTestRunner.class)
public class WeightScreensTest {
	/**
	 * Set in setUp; used to build intents and views.
	 */
	Application app;
	/**
	 * Filled only by logIn; tests that skip it leave it null and read no server data.
	 */
	String userId;

	@Before
	public void setUp() throws Exception {
		TestHost.start();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Login happens per test, not in setUp, so aGuestIsSentToLogin runs logged out.
	 */
	void logIn() throws Exception {
		userId = BpScreensTest.logIn();
		GlobalConfig.userProfile.setSex(170); // the body profile keeps the height under sex
	}

	/** Opens the screen the last click started, as Android would. */
	<T extends Activity> T opened(Activity from, Class<T> type) {
		// Robolectric records startActivity without launching. The intent is taken, its target
		// checked, and the activity built with setup to bring it to its resumed state.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	HealthWeightMainActivity openWeight() {
		HealthWeightMainActivity main = Robolectric.buildActivity(HealthWeightMainActivity.class,
				new Intent(app, HealthWeightMainActivity.class)).setup().get();
		// Gives the screen's posted work time to run before the test looks at it.
		run(1500);
		return main;
	}

	@Test
	public void aGuestIsSentToLogin() {
		HealthWeightMainActivity main = openWeight();
		// With no one logged in, the input row starts Login instead of the entry screen.
		main.findViewById(R.id.ll_input).performClick();
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recordsFromTheServerShowAndTheTrendListsThem() throws Exception {
		logIn();
		// Two weight records in hundredths, 7000 and 7500; the later one is what the tab shows, as
		// 75.0.
		TestHost.post("uploadelsdata", "id=" + userId + "&type=1&weight=7000&height=170&createTime=2026-01-02+08:00:00");
		TestHost.post("uploadelsdata", "id=" + userId + "&type=1&weight=7500&height=170&createTime=2026-01-03+08:00:00");
		HealthWeightMainActivity main = openWeight();
		WeightFragment weight = (WeightFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
		// The loading dialog closing marks the end of the first fetch from the host.
		await(() -> !weight.loadingDialog.isProgressShowing());
		run(1500);
		assertEquals("75.0", weight.stateText.getText().toString());
		assertEquals("偏胖", weight.resultText.getText().toString());

		main.findViewById(R.id.ll_tread).performClick();
		com.ralvalix.jkezt.health.human.HumanTread tread = opened(main, com.ralvalix.jkezt.health.human.HumanTread.class);
		run(1500);
		ListView rows = tread.findViewById(R.id.scrolllistView);
		// Header and footer views are taken off the adapter count so only the two record rows are
		// counted.
		assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - ((ListView) rows).getFooterViewsCount());
	}

	@Test
	public void manualEntryIsUploaded() throws Exception {
		logIn();
		HealthWeightMainActivity main = openWeight();
		main.findViewById(R.id.ll_input).performClick();
		com.ralvalix.jkezt.health.human.HumanInput input = opened(main, com.ralvalix.jkezt.health.human.HumanInput.class);
		ListView list = input.findViewById(R.id.listview);
		// Clicking row 2 of the entry list opens a wheel dialog. Turning wv_max by 60 and
		// confirming sets the weight that reaches the host as 6500.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		turn((WheelView) dialog.findViewById(R.id.wv_max), 60);
		dialog.findViewById(R.id.tv_sure).performClick();
		input.findViewById(R.id.btn_save).performClick();
		await(() -> "数据上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// The entry screen closes itself once the upload succeeds.
		assertTrue(input.isFinishing());
		String page = TestHost.post("findPageList", "userId=" + userId + "&type=3&page=0&size=20");
		assertTrue(page, page.contains("<weight>6500</weight>"));
	}

	@Test
	public void theWeightWarningRangeIsSaved() throws Exception {
		logIn();
		HealthWeightMainActivity main = openWeight();
		main.findViewById(R.id.ll_guide).performClick();
		com.ralvalix.jkezt.health.human.HumanWarningSetView set = opened(main, com.ralvalix.jkezt.health.human.HumanWarningSetView.class);
		set.findViewById(R.id.ll_jkez_warn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Both wheels are turned before confirming; the shown range 45~80 and the host's minWeight
		// 45 and maxWeight 80 must agree.
		turn((WheelView) dialog.findViewById(R.id.wv_max), 75);
		turn((WheelView) dialog.findViewById(R.id.wv_min), 40);
		dialog.findViewById(R.id.tv_sure).performClick();
		await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("45~80", ((android.widget.TextView) set.findViewById(R.id.tv_content)).getText().toString());
		String saved = TestHost.post("findHealthSet", "userid=" + userId);
		assertTrue(saved, saved.contains("<maxWeight>80</maxWeight>") && saved.contains("<minWeight>45</minWeight>"));
	}

	/** Where a params view's pointer ends its slide, in px from the scale's start. */
	static float pointerAt(android.view.View paramsView) {
		android.view.animation.Animation slide = paramsView.findViewById(R.id.pointer).getAnimation();
		android.view.animation.Transformation at = new android.view.animation.Transformation();
		// Initializing with zero sizes and a start time of 0, then asking for the transformation
		// at the duration, gives the animation's final state without running it. The X translation
		// of its matrix is where the pointer stops.
		slide.initialize(0, 0, 0, 0);
		slide.setStartTime(0);
		slide.getTransformation(slide.getDuration(), at);
		float[] matrix = new float[9];
		at.getMatrix().getValues(matrix);
		return matrix[android.graphics.Matrix.MTRANS_X];
	}

	ScaleFragment openBodyFat(HealthWeightMainActivity main) throws InterruptedException {
		main.findViewById(R.id.tv_scale).performClick();
		// Lets the tab switch go through before the fragment is looked up in fl_content.
		run(100);
		ScaleFragment fat = (ScaleFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
		await(() -> !fat.loadingDialog.isProgressShowing());
		run(1500);
		return fat;
	}

	@Test
	public void aBodyFatRecordOpensItsDetailReferenceAndTrend() throws Exception {
		logIn();
		// A body-fat record in hundredths: weight 6550 shows as 65.5 and fat 2350 as 23.5.
		TestHost.post("uploadelsdata", "id=" + userId + "&type=2&weight=6550&skeleton=280&fat=2350&muscle=4500"
				+ "&moisture=5300&visceralFat=9&bmr=1500&protein=1700&height=170&age=30&sex=1&createTime=2026-01-02+08:00:00");
		HealthWeightMainActivity main = openWeight();
		ScaleFragment fat = openBodyFat(main);
		assertEquals("65.5", fat.weightText.getText().toString());
		assertEquals("23.5", fat.fatText.getText().toString());

		main.findViewById(R.id.ll_index).performClick();
		com.ralvalix.jkezt.health.fat.FatParamsMainActivity params = opened(main, com.ralvalix.jkezt.health.fat.FatParamsMainActivity.class);
		run(1500);
		// The parameter views are split between a warning group and a normal group; only their
		// sum, 10, is checked, not the split.
		int shown = ((android.view.ViewGroup) params.findViewById(R.id.ll_warn_params)).getChildCount()
				+ ((android.view.ViewGroup) params.findViewById(R.id.ll_normal_params)).getChildCount();
		assertEquals(10, shown);
		// the BMI and body fat scales open with their pointers at the values, not at the scale's start
		for (int id : new int[] { R.id.ll_warn_params, R.id.ll_normal_params }) {
			android.view.ViewGroup group = params.findViewById(id);
			for (int i = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i) instanceof com.ralvalix.jkezt.health.fat.view.BMIParamsView
						|| group.getChildAt(i) instanceof com.ralvalix.jkezt.health.fat.view.BodyFatParamsView) {
					// A pointer still at 0 would mean it never moved off the scale's start.
					assertTrue(pointerAt(group.getChildAt(i)) > 0);
				}
			}
		}
		// These buttons are found on main, not on the params screen, and each click is checked by
		// the activity it starts.
		main.findViewById(R.id.report).performClick();
		opened(main, com.ralvalix.jkezt.health.fat.FatReference.class);

		main.findViewById(R.id.ll_tread).performClick();
		com.ralvalix.jkezt.health.fat.FatTread tread = opened(main, com.ralvalix.jkezt.health.fat.FatTread.class);
		run(1500);
		ListView rows = tread.findViewById(R.id.scrolllistView);
		// One row for the single seeded record.
		assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
	}

	@Test
	public void theBodyFatWarningRangeIsSaved() throws Exception {
		logIn();
		HealthWeightMainActivity main = openWeight();
		openBodyFat(main);
		main.findViewById(R.id.ll_guide).performClick();
		com.ralvalix.jkezt.health.fat.FatWarningSetView set = opened(main, com.ralvalix.jkezt.health.fat.FatWarningSetView.class);
		set.findViewById(R.id.ll_jkez_fat_warn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// With these turns the view must show 14~30, matching the host's fatMin 14 and fatMax 30.
		turn((WheelView) dialog.findViewById(R.id.wv_max), 26);
		turn((WheelView) dialog.findViewById(R.id.wv_min), 10);
		dialog.findViewById(R.id.tv_sure).performClick();
		await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("14~30", ((android.widget.TextView) set.findViewById(R.id.tv_fat_content)).getText().toString());
		String saved = TestHost.post("findHealthSet", "userid=" + userId);
		assertTrue(saved, saved.contains("<fatMax>30</fatMax>") && saved.contains("<fatMin>14</fatMin>"));
	}

	@Test
	public void aManInHisFiftiesSeesHisBodyFatThresholds() {
		com.ralvalix.jkezt.health.fat.view.BodyFatParamsView view = new com.ralvalix.jkezt.health.fat.view.BodyFatParamsView(app, null);
		// setParams(20f, 55, 1), the case the test name describes, must put 17.1 in tv_warn1.
		view.setParams(20f, 55, 1);
		assertEquals("17.1", ((android.widget.TextView) view.findViewById(R.id.tv_warn1)).getText().toString());
	}
}
