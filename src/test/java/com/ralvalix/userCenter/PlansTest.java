/*
 * Drives the blood pressure and blood sugar plan screens under Robolectric against the TestHost
 * backend, and checks each change in two places: the backend's findHealthMonitor reply and the
 * phone's plan tables. The helpers open User_Task on a chosen tab, sign in with the scheduler
 * state in AppState reset, pick rows from the latest popup list, and hand an editor's result back
 * to the tab that launched it. Each test builds an editor from the intent the tab asked to start,
 * clicks through it and waits until it finishes. It then feeds the result back so the tab redraws.
 * AppState is static and outlives each test, so every test sets the fields it relies on before a
 * screen opens.
 */
package com.ralvalix.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.OldBpScreensTest;
import com.ralvalix.db.BtbpPlan;
import com.ralvalix.db.BtbpPlanDao;
import com.ralvalix.db.PlanCollection;
import com.ralvalix.db.PlanItem;
import com.ralvalix.db.UserInfoRepository;
import com.ralvalix.wheelView.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older version's blood pressure and blood sugar monitoring plans: list, edit, activate; the reminder times. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest {
	/**
	 * Plan names exactly as the backend and the screens show them: the first blood pressure preset
	 * the tab shows, the second one picked in the editor, and the blood sugar preset the tab shows
	 * first.
	 */
	static final String BP_PRESET = "血压早晚监测", BP_DOSE = "血压调药期监测", BS_5 = "血糖监测5点法";

	/** Tab num of User_Task (1 blood sugar plan, 2 blood pressure plan), opened by its intent. */
	static FragmentActivity openTab(int num) {
		// setup() takes the activity through create, start and resume, so the tab has made its
		// first requests when this returns; its content can still arrive later, which is why
		// callers poll with TestHost.await.
		return Robolectric.buildActivity(User_Task.class, new Intent(RuntimeEnvironment.getApplication(), User_Task.class).putExtra("num", num)).setup().get();
	}

	/** Signed in, as a new process (no plan of the user's own begun yet); the alarm part that the old background
	 * service sets up at start. */
	static String logIn() throws Exception {
		TestHost.start();
		// AppState fields are static and keep values from earlier tests in the same JVM, so these
		// counters are zeroed to match a fresh start.
		AppState.scheduleIndex = AppState.planCount = 0;
		AppState.doctorInfo = new AlarmScheduler(RuntimeEnvironment.getApplication());
		// The reminder editor reads this breakfast time; the blood sugar test expects its picker
		// to open on 08:30.
		AppState.breakfastTime = "08:30";
		// The returned user id is what the backend queries in plans() are keyed on.
		return OldBpScreensTest.logIn();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void pick(int row) {
		// The editors show their name and week lists in a popup window, so the list is found in
		// the most recently shown one.
		ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.drug_popup_list);
		// Building the row with getView and passing it to performItemClick fires the list's item
		// listener as a tap would; the row index serves as both position and id.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/**
	 * Returns the raw XML reply, which tests match with contains on runs of tags, so field order
	 * in the reply matters; type 1 holds blood pressure plans and type 2 blood sugar, the reverse
	 * of the tab numbers used by openTab.
	 */
	static String plans(String userId, int type) {
		try {
			return TestHost.post("findHealthMonitor", "hp.userId=" + userId + "&hp.healthType=" + type);
		} catch (Exception e) {
			// Checked exceptions are wrapped so this can be called inside await lambdas, which
			// cannot throw them.
			throw new RuntimeException(e);
		}
	}

	/** The result the editor set, handed back to the tab that asked for it. */
	static void returnResult(FragmentActivity host, Activity edit, ShadowActivity.IntentForResult asked) {
		ShadowActivity shadow = shadowOf(edit);
		// Robolectric does not pass results between activities by itself, so the editor's result
		// code and intent are delivered to the host for the original request; this must run after
		// the editor has set its result.
		shadowOf(host).receiveResult(asked.intent, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void bpPlanIsPickedSavedShownAndSwitchedOff() throws Exception {
		String userId = logIn();
		FragmentActivity host = openTab(2);
		// The tab loads its plan asynchronously; waiting for the preset name keeps the weeks check
		// from reading an empty label.
		TestHost.await(() -> text(host, R.id.bpplan_name).equals(BP_PRESET));
		assertEquals("第1周/共4周", text(host, R.id.bpplan_weeks));

		// the editor: the other preset, for six weeks
		host.findViewById(R.id.old_info_collect).performClick();
		// The captured request supplies both the intent that builds the editor and the key used
		// later to route its result back.
		ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
		User_BpPlan_Edit edit = Robolectric.buildActivity(User_BpPlan_Edit.class, asked.intent).setup().get();
		edit.findViewById(R.id.bpplan_edit_name).performClick();
		pick(1);
		edit.findViewById(R.id.bpplan_edit_weeks).performClick();
		// Row 5 of the weeks popup gives six weeks, as the label check confirms.
		pick(5);
		assertEquals("6周", text(edit, R.id.bpplan_edit_weeks));
		edit.findViewById(R.id.bpplan_submit).performClick();
		// The save completes asynchronously; waiting until the editor finishes keeps the checks
		// below from racing it.
		TestHost.await(edit::isFinishing);
		returnResult(host, edit, asked);
		assertEquals(BP_DOSE, text(host, R.id.bpplan_name));
		assertEquals("第1周/共6周", text(host, R.id.bpplan_weeks));
		// the current plan at the backend and on the phone
		assertTrue(plans(userId, 1).contains("<planName>" + BP_DOSE + "</planName><curFlag>1</curFlag><weeks>6</weeks>"));
		// Index 1 of the local blood pressure table is expected to hold the plan just saved, now
		// current with six weeks.
		BtbpPlan saved = (BtbpPlan) BtbpPlanDao.findAll().get(1);
		assertEquals(BP_DOSE + " 1 6", saved.getPlanName() + " " + saved.getCurFlag() + " " + saved.getWeeks());

		// its reminder switch off
		host.findViewById(R.id.bpplan_switchbox).performClick();
		// Switching the reminder off sets flag 0 at the backend while the plan stays current in
		// week 1 of 6; both stores are polled because the update is asynchronous.
		TestHost.await(() -> plans(userId, 1).contains("<planName>" + BP_DOSE + "</planName><curFlag>1</curFlag><weeks>6</weeks><nowWeeks>1</nowWeeks><planType>1</planType><flag>0</flag>"));
		TestHost.await(() -> "0".equals(((BtbpPlan) BtbpPlanDao.findAll().get(1)).getFlag()));

		// a plan of the user's own then: the only one current
		host.findViewById(R.id.old_info_collect).performClick();
		// A second editor built from the tab's next request; tapping slot 9 alone is enough to
		// turn the grid into a plan of the user's own.
		User_BpPlan_Edit own = Robolectric.buildActivity(User_BpPlan_Edit.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
		own.findViewById(R.id.plan_slot_9).performClick();
		own.findViewById(R.id.bpplan_submit).performClick();
		TestHost.await(own::isFinishing);
		// Saving the user's own plan must clear curFlag on every other stored plan, leaving
		// exactly one current.
		assertEquals(1, BtbpPlanDao.findAll().stream().filter(p -> "1".equals(((BtbpPlan) p).getCurFlag())).count());
	}

	@Test
	public void bsPlanOfOwnSlotsAndItsReminderTimes() throws Exception {
		String userId = logIn();
		FragmentActivity host = openTab(1);
		TestHost.await(() -> text(host, R.id.ui_bsplan_planname).equals(BS_5));

		host.findViewById(R.id.ui_bsplan_edit).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
		User_BsPlan_Edit edit = Robolectric.buildActivity(User_BsPlan_Edit.class, asked.intent).setup().get();
		// the instructions of the plan just picked
		edit.findViewById(R.id.text1).performClick();
		// Row 1 of the name popup selects the preset whose instructions screen, opened next,
		// carries its name as the title.
		pick(1);
		edit.findViewById(R.id.instructions_btn).performClick();
		Activity help = Robolectric.buildActivity(User_Bs_Instructions.class, shadowOf(edit).getNextStartedActivity()).setup().get();
		assertEquals("血糖监测7点法", text(help, R.id.txt_title));
		edit.findViewById(R.id.text1).performClick();
		// Row 0 brings back the five-point preset before the slots are edited, so the grid starts
		// from its bits.
		pick(0);
		// Monday: off before breakfast, on before lunch, makes a plan of the user's own
		edit.findViewById(R.id.plan_slot_0).performClick();
		// Each tap flips one slot bit; any change to a preset's grid renames it to the user's own
		// plan.
		edit.findViewById(R.id.plan_slot_2).performClick();
		assertEquals("用户自定义", text(edit, R.id.text1));
		edit.findViewById(R.id.base_submit_btn).performClick();
		TestHost.await(edit::isFinishing);
		returnResult(host, edit, asked);
		assertEquals("用户自定义", text(host, R.id.ui_bsplan_planname));
		// Seven days of eight slots, Monday first: the preset gives 11010110 each day, and turning
		// Monday's slot 0 off and slot 2 on turns 11010110 into 01110110.
		String times = "01110110" + "11010110".repeat(6);
		assertTrue(plans(userId, 2).contains("<planName>用户自定义</planName><curFlag>1</curFlag><weeks>4</weeks><nowWeeks>1</nowWeeks><planType>2</planType><flag>1</flag><times>" + times));
		// Index 2 of the local blood sugar table is expected to hold the new plan of the user's
		// own.
		PlanItem own = (PlanItem) PlanCollection.findAll().get(2);
		assertEquals("用户自定义 1 " + times, own.getPlanName() + " " + own.getCurFlag() + " " + own.getTimes());
		assertEquals(1, PlanCollection.findAll().stream().filter(p -> "1".equals(((PlanItem) p).getCurFlag())).count());

		// the reminder times: none saved yet, the phone's own before lunch 11:00 is shown; before breakfast 08:30 becomes 07:05
		AppState.lunchTime = "11:00";
		host.findViewById(R.id.ui_bsplan_time).performClick();
		User_BsPlan_TimeEdit times1 = Robolectric.buildActivity(User_BsPlan_TimeEdit.class, shadowOf(host).getNextStartedActivity()).setup().get();
		// The backend's empty answer is reported by this toast, which also signals that the screen
		// has loaded.
		TestHost.await(() -> "无数据".equals(ShadowToast.getTextOfLatestToast()));
		times1.findViewById(R.id.breakfastBeforeRow).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		WheelView hour = (WheelView) picker.findViewById(R.id.wheel_first), minute = (WheelView) picker.findViewById(R.id.wheel_second);
		// The wheels are indexed so that the item equals the hour or minute, which places 08:30 at
		// items 8 and 30.
		assertEquals(8, hour.getCurrentItem());
		assertEquals(30, minute.getCurrentItem());
		hour.setCurrentItem(7);
		minute.setCurrentItem(5);
		picker.findViewById(R.id.btnEnter).performClick();
		assertEquals("07:05", text(times1, R.id.breakfastBeforeLabel));
		// The alarm button uploads every time row and then finishes the screen; the reply also
		// carries the after-breakfast and lunch times the screen filled in.
		times1.findViewById(R.id.user_bsplan_timeedit_alarm).performClick();
		TestHost.await(times1::isFinishing);
		assertTrue(TestHost.post("findReminderTime", "reminderTime.userId=" + userId).contains("<breakfastB>07:05</breakfastB><breakfastA>09:00</breakfastA><lunchB>11:00</lunchB>"));
		// The phone's local record with id 1 keeps the new before-breakfast time too.
		assertEquals("07:05", UserInfoRepository.findById(1).getHeight());
		// read back from the backend when the screen opens again
		AppState.breakfastTime = "08:30";
		User_BsPlan_TimeEdit times2 = Robolectric.buildActivity(User_BsPlan_TimeEdit.class).setup().get();
		TestHost.await(() -> text(times2, R.id.breakfastBeforeLabel).equals("07:05"));
	}

	@Test
	public void weekGridPicturesAndTheExpiredPlan() throws Exception {
		TestHost.start();
		AppState.doctorInfo = new AlarmScheduler(RuntimeEnvironment.getApplication());
		// Since the backend has no plans for this token, the tab keeps the plan in pendingBsList.
		AppState.accessToken = "unknown"; // the backend has no plans for it: the plan kept on the phone stays
		BtbpPlan plan = new BtbpPlan();
		plan.setPlanName(BP_PRESET);
		plan.setCurFlag("1");
		plan.setPlanType("1");
		plan.setNowWeeks("1");
		// Zero weeks exercises the lower bound, which the tab shows as one week.
		plan.setWeeks("0");
		// Bits 0 and 2 of day one and bit 7 of day two are set, so slots 0, 2 and 15 get pictures
		// and slot 1 none.
		plan.setTimes("10100000" + "00000001" + "0".repeat(40));
		// pendingBsList is static and shared between tests, so it is cleared before this test's
		// plan is put in.
		AppState.pendingBsList.clear();
		AppState.pendingBsList.add(plan);
		FragmentActivity host = openTab(2);
		// a plan of 0 weeks counts as one; Monday's column 1 and 3 and Tuesday's column 8 have their pictures
		assertEquals("第1周/共1周", text(host, R.id.bpplan_weeks));
		// Each slot column has its own picture, identified by the resource the drawable was
		// created from.
		assertEquals(R.drawable.schedule_weekbox_sun1, shadowOf(((ImageView) host.findViewById(R.id.plan_slot_0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.schedule_weekbox_lunch, shadowOf(((ImageView) host.findViewById(R.id.plan_slot_2)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.schedule_weekbox_nosat, shadowOf(((ImageView) host.findViewById(R.id.plan_slot_15)).getDrawable()).getCreatedFromResId());
		assertNull(((ImageView) host.findViewById(R.id.plan_slot_1)).getDrawable());
		assertEquals(View.VISIBLE, host.findViewById(R.id.bpplan_switch).getVisibility());

		// past its last week: to be edited again, its reminders off
		plan.setNowWeeks("3");
		// The plan in pendingBsList is changed in place, so the next tab sees week 3 of a two-week
		// plan.
		plan.setWeeks("2");
		FragmentActivity expired = openTab(2);
		assertEquals("已过期/共2周", text(expired, R.id.bpplan_weeks));
		assertEquals("请重新编辑!", text(expired, R.id.bpplan_functiontitle));
		assertEquals(View.GONE, expired.findViewById(R.id.bpplan_switch).getVisibility());
		assertEquals(View.VISIBLE, expired.findViewById(R.id.bpplan_reset).getVisibility());
		// Opening the expired plan also sets scheduleType to 0.
		assertEquals("0", AppState.scheduleType);
	}

	@Test
	public void tappedSlotsToggleAndMakeTheUsersOwnPlan() throws Exception {
		TestHost.start();
		BtbpPlan preset = new BtbpPlan(), own = new BtbpPlan();
		preset.setPlanName(BP_PRESET);
		preset.setPlanType("1");
		own.setPlanName("用户自定义");
		own.setPlanType("2");
		own.setKeyId("77");
		AppState.pendingBsList.clear();
		AppState.pendingBsList.add(preset);
		// The editor starts from these static values: an all-zero grid of 56 slots under the
		// preset's name.
		AppState.scheduleBits = "0".repeat(56);
		AppState.scheduleText = BP_PRESET;
		User_BpPlan_Edit edit = Robolectric.buildActivity(User_BpPlan_Edit.class).setup().get();
		// without a plan of the user's own, a tap starts a new one (saved without an id)
		edit.findViewById(R.id.plan_slot_9).performClick();
		// Slot 9 is bit 9, the second column of the second day.
		assertEquals("0".repeat(9) + "1" + "0".repeat(46), edit.weekTimes);
		assertNotNull(((ImageView) edit.findViewById(R.id.plan_slot_9)).getDrawable());
		// customFlag 1 marks a new plan of the user's own, saved without an id.
		assertEquals(1, edit.customFlag);
		// A second tap on the same slot clears its bit and its picture again.
		edit.findViewById(R.id.plan_slot_9).performClick();
		assertEquals("0".repeat(56), edit.weekTimes);
		assertNull(((ImageView) edit.findViewById(R.id.plan_slot_9)).getDrawable());

		// with one, a tap edits that one
		AppState.pendingBsList.add(own);
		User_BpPlan_Edit again = Robolectric.buildActivity(User_BpPlan_Edit.class).setup().get();
		// Slot 55 is the last bit, the eighth column of the seventh day.
		again.findViewById(R.id.plan_slot_55).performClick();
		assertEquals("0".repeat(55) + "1", again.weekTimes);
		// The editor takes over the existing plan's id and resets customFlag to 0, so the save
		// updates that plan instead of adding one.
		assertEquals("77", again.planId);
		assertEquals(0, again.customFlag);
		assertEquals(1, AppState.bsTimeout);
	}
}
