/*
 * Activity for creating a medication plan. onCreate turns the fixed option arrays into lists,
 * gathers plan names from the shared AppState.scheduleList, and binds an empty entry list to a
 * DrugAdapter in mode 1. Row actions, footer clicks, the weeks view, cancel and save are each
 * handed to a listener that receives this activity and works on its fields. isSubmittable is a
 * static check over a list of entries. Analytics page tracking runs only when
 * AppState.debugEnabled is set.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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

public class User_Medication_Plan_add extends Activity {

	String tag = "User_Medication_Plan_add";
	TextView weeksView;
	private List planNames;
	private ListView listView;
	ProgressBar progressBar;
	EditText quantityInput;
	String selectedValue;
	List items;
	DrugAdapter adapter;
	/**
	 * onCreate exposes these arrays through Arrays.asList, which gives fixed-size lists backed by
	 * the arrays, so pickers can read them by index but cannot add to them.
	 */
	String[] dayOptions = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20" };

	String[] countOptions = new String[] { "1", "2", "3", "4", "5" };

	String[] unitOptions = new String[] { "片", "颗", "袋", "丸", "包", "味", "支", "粒", "瓶", "mL", "L", "g", "mg" };

	String[] timeOptions = new String[] { "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前", "凌晨" };

	String[] routeOptions = new String[] { "其它", "内服", "外用", "注射" };

	String unit = "";

	List dayList;
	List countList;
	List unitList;
	List timeList;
	List routeList;

	/**
	 * dialogB reports its picks to the WeekSelectCallback set in onCreate.
	 */
	DrugPopupMenu dialogA, dialogB;

	/**
	 * Returns true only if no entry has an empty or "/" amount.
	 */
	static boolean isSubmittable(User_Medication_Plan_add planAdd, List list) {
		boolean complete = false;
		for (int i = 0; i < list.size(); i++) {
			// The test reads getDrugName and scans in order, so the first empty or "/" name
			// returns false at once, and an empty list passes. Example: names "A", "/" give false
			// at the second entry.
			if (((DrugEntry) list.get(i)).getDrugName().equals("") || ((DrugEntry) list.get(i)).getDrugName().equals("/")) {
				return complete;
			}
		}
		complete = true;
		return complete;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_medication_plan_add);
		progressBar = (ProgressBar) findViewById(R.id.loading_progress);
		dialogA = new DrugPopupMenu();
		dialogB = new DrugPopupMenu();
		DrugPopupMenu dialogC = new DrugPopupMenu();
		View footerView;

		dayList = Arrays.asList(dayOptions);
		unitList = Arrays.asList(unitOptions);
		countList = Arrays.asList(countOptions);
		timeList = Arrays.asList(timeOptions);
		routeList = Arrays.asList(routeOptions);

		// If AppState.scheduleList is null, planNames stays null for this screen.
		if (AppState.scheduleList != null) {
			planNames = new ArrayList();
			for (int i = 0; i < AppState.scheduleList.size(); i++) {
				planNames.add(((DrugItem) AppState.scheduleList.get(i)).getDrugName());
			}
		}

		this.listView = ((ListView) findViewById(R.id.list_drug_items));
		this.quantityInput = ((EditText) findViewById(R.id.input_quantity));
		this.weeksView = ((TextView) findViewById(R.id.weeks));
		this.items = new ArrayList();

		// Mode 1 is fixed here, while the edit screen picks 0 or 1 from the plan type.
		adapter = new DrugAdapter(User_Medication_Plan_add.this, items, 1);

		adapter.setListener(new PlanItemActionListener(this));

		footerView = LayoutInflater.from(this).inflate(R.layout.drug_list_footer, null);
		footerView.setOnClickListener(new AddDefaultItemClickListener(this));
		// addFooterView comes before setAdapter because older Android versions reject footers
		// added after an adapter is set.
		this.listView.addFooterView(footerView);

		this.listView.setAdapter(adapter);

		this.weeksView.setOnClickListener(new ShowPickerClickListener(this));

		dialogB.setItemClickListener(new WeekSelectCallback(this));

		((TextView) findViewById(R.id.plan_cancel)).setOnClickListener(new PlanAddCloseClickListener(this));

		((RelativeLayout) findViewById(R.id.plan_save)).setOnClickListener(new SavePlanClickListener(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("User_Medication_Plan_add");
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("User_Medication_Plan_add");
			MobclickAgent.onResume(this);
		}
	}

}
