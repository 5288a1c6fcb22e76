/*
 * Activity for editing one medication plan, chosen from the shared AppState.scheduleList by
 * AppState.selectedDeviceIndex. It copies the plan's entries into its own items, so row edits
 * change copies and not the shared entries. The entries are shown through a DrugAdapter whose
 * layout and mode follow the plan type. Type "2" uses drug_list3, mode 1 and a visible footer.
 * Other types use drug_list, mode 0 and a footer pushed out of view. onCreate builds the first
 * view, onResume refreshes plan names and loads a type "2" plan once, and loadPlan, also reached
 * through onPlanSelected, swaps in another plan.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.db.DrugEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class User_Medication_Plan_edit extends Activity {
	private ListView listView;
	TextView nameText;
	TextView weeksView;
	ProgressBar progressBar;
	/**
	 * Index into AppState.scheduleList of the plan shown, taken from AppState.selectedDeviceIndex;
	 * -1 is treated as no plan.
	 */
	int selectedIndex;

	String tag = User_Medication_Plan_edit.class.getSimpleName();

	String[] dayOptions = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" };

	String[] countOptions = new String[] { "1", "2", "3", "4", "5" };

	String[] unitOptions = new String[] { "片", "颗", "袋", "丸", "包", "味", "支", "粒", "瓶", "mL", "L", "g", "mg" };

	String[] timeOptions = new String[] { "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "凌晨" };

	String[] routeOptions = new String[] { "其它", "内服", "外用", "注射" };

	List dayList;
	List countList;
	List unitList;
	List timeList;
	List routeList;

	DrugPopupMenu dialogA;
	DrugPopupMenu dialogB;
	DrugPopupMenu dialogC;
	List planNames;
	private View contentView, footerView;
	private LayoutInflater inflater;
	/**
	 * Height in pixels, used as a negative top padding to hide the footer for plans whose type is
	 * not "2".
	 */
	private int footerHeight = 100;
	private LinearLayout container;

	List items;
	DrugAdapter adapter;
	/** Set once loadPlan has filled items; later resumes keep the rows as edited. */
	private boolean planLoaded;

	/**
	 * Adapter mode: 1 for type "2" plans, 0 otherwise.
	 */
	private int mode = 0;

	/**
	 * Static entry point that lets other classes switch the shown plan, since loadPlan is private.
	 */
	static void onPlanSelected(User_Medication_Plan_edit planEdit, int index) {
		planEdit.loadPlan(index);
	}

	/**
	 * Returns true only if no entry has a "/" amount.
	 */
	static boolean isComplete(User_Medication_Plan_edit planEdit, List list) {
		boolean complete = false;
		for (int i = 0; i < list.size(); i++) {
			// Only a "/" drug name fails here; unlike the add screen's check, an empty name
			// passes. An empty list returns true.
			if (((DrugEntry) list.get(i)).getDrugName().equals("/")) {
				return complete;
			}
		}
		complete = true;
		return complete;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_medication_plan_edit);
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);

		this.dialogA = new DrugPopupMenu();
		this.dialogB = new DrugPopupMenu();
		this.dialogC = new DrugPopupMenu();

		this.dayList = Arrays.asList(this.dayOptions);
		this.unitList = Arrays.asList(this.unitOptions);
		this.countList = Arrays.asList(this.countOptions);

		this.timeList = Arrays.asList(this.timeOptions);
		this.routeList = Arrays.asList(this.routeOptions);
		inflater = LayoutInflater.from(this);
		container = (LinearLayout) findViewById(R.id.layout_detail);

		listView = (ListView) findViewById(R.id.list_drug_items);
		nameText = (TextView) findViewById(R.id.input_quantity);
		weeksView = (TextView) findViewById(R.id.weeks);
		this.items = new ArrayList();
		selectedIndex = AppState.selectedDeviceIndex;

		// Any failure below, such as a null list, an index of -1 or a plan with no entries, falls
		// back to a blank name and "1" weeks. Items then keeps whatever copies were added before
		// the failure.
		try {
			nameText.setText(((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getDrugName());

			// Weeks here come from the first entry's getWeeks, whereas loadPlan reads the plan's
			// own getTimes.
			String times = ((DrugEntry) ((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getItems().get(0)).getWeeks();
			// Null or "0" becomes "1". Example: weeks "0" shows "1周", and "1" is written back into
			// the first copied entry.
			if (times != null && !times.equals("0")) {

			} else {
				times = "1";
			}
			weeksView.setText(times + "周");
			for (int i = 0; i < ((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getItems().size(); i++) {
				this.items.add(copyItem((DrugEntry) ((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getItems().get(i)));
			}
			((DrugEntry) this.items.get(0)).setWeeks(times);

		} catch (Exception ex) {
			nameText.setText("");
			weeksView.setText("1");
		}

		// With selectedIndex -1 or no list, the short-circuit skips the get; otherwise the plan's
		// type picks the layout.
		if (selectedIndex == -1 || AppState.scheduleList == null || !((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getType().equals("2")) {
			this.contentView = inflater.inflate(R.layout.drug_list, null);
			this.mode = 0;
		} else {
			this.contentView = inflater.inflate(R.layout.drug_list3, null);
			this.weeksView.setBackgroundResource(R.drawable.edit_drug_name);
			this.mode = 1;
		}
		this.container.addView(this.contentView);

		this.adapter = new DrugAdapter(User_Medication_Plan_edit.this, this.items, this.mode);
		this.adapter.setListener(new PlanItemActionListener(this));

		this.footerView = inflater.inflate(R.layout.drug_list_footer, null);
		this.footerView.setOnClickListener(new AddPlanItemClickListener(this));
		this.listView.addFooterView(this.footerView);

		this.listView.setAdapter(this.adapter);

		// Same test as above: plans whose type is not "2" hide the footer with a top padding of
		// -footerHeight, here -100.
		if (selectedIndex == -1 || AppState.scheduleList == null || !((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getType().equals("2")) {
			this.footerView.setPadding(0, 0 - this.footerHeight, 0, 0);

		} else {
			this.footerView.setPadding(0, 0, 0, 0);

		}

		this.weeksView.setOnClickListener(new ItemPickerOpenClickListener(this));

		this.nameText.setOnClickListener(new ListPickerOpenClickListener(this));
		this.dialogA.setItemClickListener(new ListPickSelectedCallback(this));
		this.dialogC.setItemClickListener(new WeekPickCallback(this));

		((TextView) findViewById(R.id.plan_cancel)).setOnClickListener(new PlanEditCloseClickListener(this));
		((TextView) findViewById(R.id.btn_add_item)).setOnClickListener(new AddMedicationPlanClickListener(this));

		((RelativeLayout) findViewById(R.id.plan_save)).setOnClickListener(new PlanSubmitListener(this));
	}

	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("User_Medication_plan_edit");
			MobclickAgent.onPause(this);
		}
	}

	protected void onResume() {
		super.onResume();
		// Without a schedule list, onResume returns before the analytics calls, so page tracking
		// is skipped too.
		if (AppState.scheduleList == null) {
			return;
		}
		this.planNames = new ArrayList();
		for (int i = 0; i < AppState.scheduleList.size(); i++) {
			this.planNames.add(((DrugItem) AppState.scheduleList.get(i)).getDrugName());
		}
		// Type "2" plans are reloaded on the first resume only, so row edits survive leaving the
		// screen for a while.
		if (!this.planLoaded && (this.selectedIndex != -1) && (((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getType().equals("2"))) {
			loadPlan(this.selectedIndex);
		}
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("User_Medication_plan_edit");
			MobclickAgent.onResume(this);
		}
	}

	private void loadPlan(int index) {
		// A new list replaces items, so rows of the previous plan and their edits are dropped; the
		// adapter receives it through setItems below.
		this.items = new ArrayList();

		this.nameText.setText(((DrugItem) AppState.scheduleList.get(index)).getDrugName());

		String times = ((DrugItem) AppState.scheduleList.get(index)).getTimes();
		if (times != null && !times.equals("0")) {

		} else {
			times = "1";
		}
		this.weeksView.setText(times + "周");

		for (int i = 0; i < ((DrugItem) AppState.scheduleList.get(index)).getItems().size(); i++) {
			this.items.add(copyItem((DrugEntry) ((DrugItem) AppState.scheduleList.get(index)).getItems().get(i)));
		}

		((DrugEntry) this.items.get(0)).setWeeks(times);
		// selectedIndex and planLoaded are set before the type checks below, so those checks test
		// the newly loaded plan.
		this.selectedIndex = index;
		this.planLoaded = true;
		this.adapter.setItems(this.items);
		if ((this.selectedIndex != -1) && (!((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getType().equals("2"))) {
			this.footerView.setPadding(0, 0 - this.footerHeight, 0, 0);

		} else {
			this.footerView.setPadding(0, 0, 0, 0);

		}
		if ((this.selectedIndex != -1) && (((DrugItem) AppState.scheduleList.get(this.selectedIndex)).getType().equals("2"))) {

			this.contentView = this.inflater.inflate(R.layout.drug_list3, null);
			this.adapter.setMode(1);
		} else {
			this.contentView = this.inflater.inflate(R.layout.drug_list, null);
			this.adapter.setMode(0);
		}

		// removeAllViews drops the previous load's layout first, so the container holds a single
		// list layout.
		this.container.removeAllViews();
		this.container.addView(this.contentView);
	}

	/**
	 * Copies field by field, so row edits change the copy and not the DrugEntry held in
	 * AppState.scheduleList. A field added to DrugEntry needs a line here.
	 */
	private static DrugEntry copyItem(DrugEntry item) {
		DrugEntry copy = new DrugEntry();

		copy.setId(item.getId());
		copy.setUserId(item.getUserId());
		copy.setKeyId(item.getKeyId());
		copy.setPlanName(item.getPlanName());
		copy.setDrugName(item.getDrugName());
		copy.setDose(item.getDose());
		copy.setDoseUnit(item.getDoseUnit());
		copy.setUsage(item.getUsage());
		copy.setTimes(item.getTimes());
		copy.setWeeks(item.getWeeks());
		copy.setPlanType(item.getPlanType());
		copy.setWarnTimeDesc(item.getWarnTimeDesc());
		copy.setUserType(item.getUserType());
		copy.setState(item.getState());
		copy.setMemo(item.getMemo());
		copy.setNowWeeks(item.getNowWeeks());
		copy.setFlag(item.getFlag());
		copy.setCurFlag(item.getCurFlag());
		return copy;
	}

}
