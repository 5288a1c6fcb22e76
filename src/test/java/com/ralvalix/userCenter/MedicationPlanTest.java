/*
 * Drives the medication tab of User_Task, the drug library screens and the plan editing screens
 * under Robolectric. Each result is checked in three places: the backend's XML replies through
 * TestHost.post, the local tables behind DrugLibrary and MedicationPlanCollection, and the
 * scheduled alarms. Each test starts from a fresh log-in and a reset AppState. Screens are chained
 * by reading the intent the current screen started and building the next activity from it, and
 * results are handed back with receiveResult. Saves land after the click returns, so checks poll
 * with TestHost.await.
 */
package com.ralvalix.userCenter;

import static com.ralvalix.userCenter.PlansTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvalix.account.R;
import com.ralvalix.account.TestHost;
import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.OldBpScreensTest;
import com.ralvalix.db.DrugEntry;
import com.ralvalix.db.DrugLibrary;
import com.ralvalix.db.MedicationPlanCollection;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The older version's medication plans (the fourth tab of User_Task) and the drug library, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MedicationPlanTest {

	@Before
	public void user() throws Exception {
		TestHost.start();
		OldBpScreensTest.logIn();
		AppState.resetAppState();
		// Cleared so that no profile, scheduler or medicine list from an earlier test reaches the
		// tab.
		AppState.userProfile = null;
		AppState.doctorInfo = null;
		AppState.medicineList = null;
	}

	/** The medication tab: User_Task opened by its intent with num 3. */
	static ActivityController<User_Task> openMedicationTab() {
		return Robolectric.buildActivity(User_Task.class, new Intent(RuntimeEnvironment.getApplication(), User_Task.class).putExtra("num", 3)).setup();
	}

	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails at once when a different screen was started, then builds the expected one from
		// that intent so it sees the extras.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Row `row` of a plan screen's drug list, as shown. */
	static View row(Activity screen, int row) {
		ListView list = screen.findViewById(R.id.list_drug_items);
		// Idling first applies adapter changes queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		// A ListView makes row views only when laid out, so it is measured and laid out at 480 x
		// 800; getChildAt counts visible rows, so a row must fit in that height to be found.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(row);
	}

	@Test
	public void drugLibraryThenAPlanAddedListedAndEdited() throws Exception {
		ActivityController<User_Task> host = openMedicationTab();
		FragmentActivity tab = host.get();
		// the drug library: a drug added with its usage
		tab.findViewById(R.id.medication_drugstore).performClick();
		User_Drugstore store = next(tab, User_Drugstore.class);
		store.findViewById(R.id.lbl_add).performClick();
		// The library opens the add screen for a result, so its intent comes from
		// getNextStartedActivityForResult.
		Intent addIntent = shadowOf(store).getNextStartedActivityForResult().intent;
		UserAddOneDrug add = Robolectric.buildActivity(UserAddOneDrug.class, addIntent).setup().get();
		((EditText) add.findViewById(R.id.add_drug_name)).setText("Aspirin");
		add.findViewById(R.id.add_drug_type).performClick();
		pick(0); // 内服
		add.findViewById(R.id.add_drug_save).performClick();
		// Robolectric does not pass the result back by itself, so the add screen's code and data
		// are delivered to the library here.
		shadowOf(store).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		// Saving completes later, so this waits until the library holds one drug.
		TestHost.await(() -> DrugLibrary.findAll().size() == 1);
		// Choice 0 of the type list is saved with usage 1.
		assertTrue(TestHost.post("findMedicationList", "drug.userId=" + AppState.accessToken).contains("<drugName>Aspirin</drugName><usage>1</usage>"));
		assertEquals(1, ((ListView) store.findViewById(R.id.usersList)).getAdapter().getCount());
		store.finish();

		// a new plan: name, weeks, one drug with dose, unit and time
		tab.findViewById(R.id.old_info_collect).performClick();
		User_Medication_Plan_edit edit = Robolectric.buildActivity(User_Medication_Plan_edit.class, shadowOf(tab).getNextStartedActivityForResult().intent).setup().get();
		edit.findViewById(R.id.btn_add_item).performClick();
		User_Medication_Plan_add plan = next(edit, User_Medication_Plan_add.class);
		((EditText) plan.findViewById(R.id.input_quantity)).setText("Heart");
		plan.findViewById(R.id.weeks).performClick();
		pick(3); // 4周
		ListView list = plan.findViewById(R.id.list_drug_items);
		// The footer is the adapter's last item; its view is made directly and clicked to add an
		// empty drug row.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // the footer: add a drug
		plan.findViewById(R.id.plan_save).performClick();
		assertEquals("信息不完整!", ShadowToast.getTextOfLatestToast()); // no drug chosen yet
		row(plan, 0).findViewById(R.id.text_item).performClick();
		pick(0); // Aspirin
		row(plan, 0).findViewById(0).performClick(); // the first time of the row (DrugAdapter numbers them from 0)
		pick(4); // 晚餐前 instead of 早餐前
		row(plan, 0).findViewById(R.id.subtext_item).performClick(); // opens the dose row
		row(plan, 0).findViewById(R.id.health_details_list_item_dose).performClick();
		pick(1); // dose 2
		row(plan, 0).findViewById(R.id.health_details_list_item_unit).performClick();
		pick(1); // 颗
		// Choosing 晚餐前 sets position 4 of the eight time bits, hence the 00001000 expected below;
		// dose choice 1 is saved as 2 and weeks choice 3 as 4, each being the index plus one.
		plan.findViewById(R.id.plan_save).performClick();
		// A one-element array lets the polled lambda pass the last reply out; post throws checked
		// exceptions, which the lambda rethrows unchecked.
		String[] plans = new String[1];
		TestHost.await(() -> {
			try {
				plans[0] = TestHost.post("findMedicationMonitor", "mp.userId=" + AppState.accessToken);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return plans[0].contains("<planName>Heart</planName>");
		});
		assertTrue(plans[0], plans[0].contains("<weeks>4</weeks>") && plans[0].contains("<curFlag>1</curFlag>")
				&& plans[0].contains("<info><drugName>Aspirin</drugName><dose>2</dose><doseUnit>颗</doseUnit><times>1</times><warnTimeDesc>00001000</warnTimeDesc><usage>0</usage></info>"));
		plan.findViewById(R.id.plan_cancel).performClick();
		edit.findViewById(R.id.plan_cancel).performClick();

		// back on the tab: the plan is fetched, listed and kept in btmedicationplan
		host.pause().resume();
		ListView listed = tab.findViewById(R.id.medication_list);
		TestHost.await(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == 1);
		Map shown = (Map) listed.getAdapter().getItem(0);
		// Usage 0 shows as 其它, and the row joins the drug, the dose with its unit, and the time.
		assertEquals("Aspirin|2颗|晚餐前|其它", shown.get("drugtext") + "|" + shown.get("dosagetext") + "|" + shown.get("timetext") + "|" + shown.get("methodtext"));
		assertEquals("Heart", ((TextView) tab.findViewById(R.id.medication_title)).getText().toString());
		// A plan saved today is in week 1 of its 4.
		assertEquals("第1周/共4周", ((TextView) tab.findViewById(R.id.medication_expire)).getText().toString());
		assertEquals("Heart", ((DrugEntry) MedicationPlanCollection.findAll().get(0)).getPlanName());

		// edited: the dose becomes 3
		tab.findViewById(R.id.old_info_collect).performClick();
		ActivityController<User_Medication_Plan_edit> editing = Robolectric.buildActivity(User_Medication_Plan_edit.class, shadowOf(tab).getNextStartedActivityForResult().intent).setup();
		edit = editing.get();
		// The edit screen loads the saved weeks.
		assertEquals("4周", ((TextView) edit.findViewById(R.id.weeks)).getText().toString());
		row(edit, 0).findViewById(R.id.subtext_item).performClick();
		row(edit, 0).findViewById(R.id.health_details_list_item_dose).performClick();
		// Choice 2 makes the dose 3.
		pick(2);
		editing.pause().resume(); // left for a moment before saving: the edit stays
		edit.findViewById(R.id.plan_save).performClick();
		// Waits until the save finishes the edit screen.
		TestHost.await(edit::isFinishing);
		assertTrue(TestHost.post("findMedicationMonitor", "mp.userId=" + AppState.accessToken).contains("<dose>3</dose><doseUnit>颗</doseUnit>"));
		host.pause().resume();
		assertEquals("3颗", ((Map) listed.getAdapter().getItem(0)).get("dosagetext"));
		assertEquals("3", ((DrugEntry) MedicationPlanCollection.findAll().get(0)).getDose());
	}
	/**
	 * A one-drug entry with fixed dose, unit, plan name and weeks; only the name, the eight time
	 * bits and the usage differ between calls.
	 */
	static DrugEntry drug(String name, String times, String usage) {
		DrugEntry d = new DrugEntry();
		d.setDrugName(name); d.setDose("1"); d.setDoseUnit("片"); d.setTimes("1"); d.setWarnTimeDesc(times); d.setUsage(usage);
		d.setPlanName("Plan"); d.setMemo("m"); d.setWeeks("2"); d.setFlag("0");
		return d;
	}

	@Test
	public void aPlansDrugsGoCommaJoinedAndItsSwitchSetsItsTimesAsAlarms() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		int[] result = { -1 };
		MedicationMonitor monitor = new MedicationMonitor(app);
		// Saved before the listener is set, so the result 1 the wait needs arrives later.
		monitor.save(1, new ArrayList<DrugEntry>(List.of(drug("A", "10000000", "1"), drug("B", "00100001", "2"))));
		monitor.setListener(r -> result[0] = r);
		TestHost.await(() -> result[0] == 1);
		assertTrue(TestHost.post("findMedicationMonitor", "mp.userId=" + AppState.accessToken).contains("<drugName>A</drugName><dose>1</dose><doseUnit>片</doseUnit><times>1</times><warnTimeDesc>10000000</warnTimeDesc><usage>1</usage></info>"
				+ "<info><drugName>B</drugName><dose>1</dose><doseUnit>片</doseUnit><times>1</times><warnTimeDesc>00100001</warnTimeDesc><usage>2</usage></info>"));
		// the tab shows it as the current plan, one plan of two drugs; its time bits are the union of its drugs'
		ActivityController<User_Task> host = openMedicationTab();
		FragmentActivity tab = host.get();
		// Waits until the tab has selected plan 0.
		TestHost.await(() -> AppState.selectedDeviceIndex == 0);
		assertEquals(2, ((DrugItem) AppState.scheduleList.get(0)).getItems().size());
		// 10000000 OR 00100001 = 10100001, which sets points 0, 2 and 7.
		assertEquals("10100001", AppState.doctorCode);
		// switched on, each of its time points that has a time set becomes an alarm (凌晨 has none); off, none
		java.util.Arrays.fill(AppState.sensorValues, 0);
		// Of those points only 0 and 2 get a time here, so two alarms are expected, and the one
		// with id 2 is at 12.
		AppState.breakfastTime = "08:30";
		AppState.lunchTime = "12:15";
		AppState.wakeTime = null;
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		host.pause().resume(); // back from another screen: the first tap is saved too
		tab.findViewById(R.id.medication_switch).performClick();
		TestHost.await(() -> alarms.getScheduledAlarms().size() == 2);
		assertEquals(12, AlarmTest.fired(alarms.getScheduledAlarms(), 2).getIntExtra("hour", 0));
		// The switch state is saved to the backend as flag 1.
		assertTrue(TestHost.post("findMedicationMonitor", "mp.userId=" + AppState.accessToken).contains("<flag>1</flag>"));
		tab.findViewById(R.id.medication_switch).performClick();
		// Switched off, every alarm of the plan is cancelled.
		TestHost.await(() -> alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void aTimeChangedAfterAnotherRowWasDrawnTwiceChangesOnlyItsOwnRow() {
		List<DrugEntry> items = new ArrayList<DrugEntry>(List.of(drug("A", "10000000", "1"), drug("B", "00100000", "1")));
		DrugAdapter adapter = new DrugAdapter(RuntimeEnvironment.getApplication(), items, 0);
		// Rows are bound in list order, with row 0 bound twice; the change made through
		// updateField must still land on the row it names.
		adapter.getView(0, null, null);
		adapter.getView(0, null, null); // drawn again, e.g. measured then laid out
		adapter.getView(1, null, null);
		adapter.updateField(2, 1, "晚餐前", 0); // B: 午餐前 becomes 晚餐前
		// Only B's bits change, moving from position 2 to position 4.
		assertEquals("00001000", items.get(1).getWarnTimeDesc());
	}

	@Test
	public void theTabsAreRestoredWhenTheScreenIsRecreated() {
		ActivityController<User_Task> host = openMedicationTab();
		// The today tab is opened before the rebuild, and both tabs' lists must be found after it.
		host.get().findViewById(R.id.plan_menu_today).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		host.recreate(); // e.g. turned: the system makes its fragments anew
		assertTrue(host.get().findViewById(R.id.medication_list) != null && host.get().findViewById(R.id.task_list) != null);
	}

	@Test
	public void aSavedPlanPastItsWeeksShowsAsExpired() throws Exception {
		DrugEntry d = drug("C", "10000010", "3");
		// nowWeeks 3 is past the 2 weeks set by drug(), and curFlag 1 makes this the plan the tab
		// shows.
		d.setKeyId("9"); d.setCurFlag("1"); d.setNowWeeks("3");
		MedicationPlanCollection.insert(d);
		FragmentActivity tab = openMedicationTab().get();
		assertEquals("已过期/共2周", ((TextView) tab.findViewById(R.id.medication_expire)).getText().toString());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.bpplan_reset).getVisibility());
		assertEquals("请重新编辑!", ((TextView) tab.findViewById(R.id.bpplan_functiontitle)).getText().toString());
		Map shown = (Map) ((ListView) tab.findViewById(R.id.medication_list)).getAdapter().getItem(0);
		// Positions 0 and 6 of 10000010 show as 早餐前 and 睡前, one per line, and usage 3 shows as 注射.
		assertEquals("早餐前\n睡前|注射", shown.get("timetext") + "|" + shown.get("methodtext"));
	}
}
