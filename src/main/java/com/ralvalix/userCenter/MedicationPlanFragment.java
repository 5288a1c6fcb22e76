/*
 * Shows the currently selected medication plan: its title, a week-progress line, either an on/off
 * switch or a re-edit prompt, and one list row per drug with dose, meal times and method.
 * refreshView reads AppState.scheduleList at AppState.selectedDeviceIndex and appends to itemList,
 * which backs the SimpleAdapter, so callers clear itemList before calling it. onCreateView draws
 * from cached state, then asks AppState.userProfile to fetch fresh data and redraw through
 * RefreshCallback. After the fragment has been paused, onResume either refetches or redraws.
 * uiFlag records a past pause, and the package-visible refreshFlag is cleared in onResume and set
 * back to 1 by refreshView when the switch is shown.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.common.util.text.parse.DateParser;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.DrugEntry;
import com.ralvalix.db.MedicationPlanCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MedicationPlanFragment extends android.support.v4.app.Fragment {

	private ListView listView;
	private SimpleAdapter adapter;
	String tag = "User_Medication_Plan";
	private TextView titleView;
	CheckBox switchBox;
	private RelativeLayout switchLayout;
	private RelativeLayout editLayout;
	private TextView expireText;
	private TextView hintText;
	/**
	 * Adapter rows, one map per drug keyed by mapKeys; refreshView only appends, so clearing is up
	 * to the caller.
	 */
	List itemList;
	ProgressBar progressBar;

	/**
	 * Paired by position with mapViewIds: each key's value is shown in the view at the same index
	 * of the row layout.
	 */
	private String[] mapKeys = { "drugtext", "dosagetext", "timetext",
			"methodtext" };
	private int[] mapViewIds = { R.id.plan_item_drug,
			R.id.plan_item_dose, R.id.plan_item_time, R.id.plan_item_method };
	/**
	 * 0 until the first onPause and 1 afterwards, which tells onResume that the screen is being
	 * returned to and needs a refresh.
	 */
	private int uiFlag = 0;
	private Context context;

	private DateParser weekCalc = new DateParser();

	public MedicationPlanFragment() {
		this(null);
	}

	/**
	 * context may be null here, for example through the no-argument constructor; onAttach then
	 * fills it with the activity.
	 */
	public MedicationPlanFragment(Context context) {

		this.context = context;
		new MedicationPlanCollection();

	}

	int refreshFlag = 1;

	/**
	 * Returns without drawing when there are no plans or none is selected. Plan-level values are
	 * read from the first row of the selected group.
	 */
	final void refreshView() {
		if (AppState.scheduleList == null
				|| AppState.scheduleList.size() == 0
				|| AppState.selectedDeviceIndex == -1)
			return;

		String currentWeek = ((DrugEntry) ((DrugItem) AppState.scheduleList
				.get(AppState.selectedDeviceIndex)).getItems()
				.get(0)).getNowWeeks();
		String totalWeeks = ((DrugEntry) ((DrugItem) AppState.scheduleList
				.get(AppState.selectedDeviceIndex)).getItems()
				.get(0)).getWeeks();
		// Missing week counts are treated as 0, so a plan without either one shows week 0 of 0 and
		// does not count as expired.
		if (currentWeek == null) {
			currentWeek = "0";
		}
		if (totalWeeks == null) {
			totalWeeks = "0";
		}
		// A plan is expired only when the current week is strictly past the total: 5 of 4 is
		// expired, 4 of 4 is not. On expiry the first row's flag is set to "0", pageIndex becomes
		// 1 and clearSlot(2) is called on AppState.doctorInfo.
		if (weekCalc.parseInt(currentWeek) > weekCalc.parseInt(totalWeeks)) {
			expireText.setText("已过期/共" + totalWeeks + "周");

			AppState.pageIndex = 1;
			((DrugEntry) ((DrugItem) AppState.scheduleList
					.get(AppState.selectedDeviceIndex)).getItems()
					.get(0)).setFlag("0");
			AppState.doctorInfo.clearSlot(2);

		} else {
			expireText.setText("第" + currentWeek + "周/共" + totalWeeks + "周");
			AppState.pageIndex = 0;
		}
		// pageIndex 1 swaps the switch for the re-edit layout, so an expired plan cannot be
		// switched on from here.
		if (AppState.pageIndex == 1) {
			switchLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
			hintText.setText("请重新编辑!");
		} else {
			switchLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			hintText.setText("功能开关");
			// The group's end-time field carries the row flag (set by rebuildGroups); "1" means
			// the switch is checked.
			if (((DrugItem) AppState.scheduleList
					.get(AppState.selectedDeviceIndex)).getEndTime() != null
					&& ((DrugItem) AppState.scheduleList
							.get(AppState.selectedDeviceIndex)).getEndTime()
							.equals("1")) {
				switchBox.setChecked(true);
			} else {
				switchBox.setChecked(false);
			}
			// a box that did not change must not leave onResume's 0 for the user's next tap
			refreshFlag = 1;
		}
		titleView.setText(((DrugItem) AppState.scheduleList
				.get(AppState.selectedDeviceIndex)).getDrugName());
		// Appends one map per drug row of the selected group; since the list is not cleared here,
		// a second call without clearing shows every row twice.
		for (int i = 0; i < ((DrugItem) AppState.scheduleList
				.get(AppState.selectedDeviceIndex)).getItems()
				.size(); i++) {
			Map itemlist = buildItemMap((DrugEntry) ((DrugItem) AppState.scheduleList
					.get(AppState.selectedDeviceIndex))
					.getItems().get(i));
			itemList.add(itemlist);
		}
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Whenever the plan is switched on, each redraw calls scheduleAll on doctorInfo again.
		if (((DrugItem) AppState.scheduleList
				.get(AppState.selectedDeviceIndex)).getEndTime() != null
				&& ((DrugItem) AppState.scheduleList
						.get(AppState.selectedDeviceIndex)).getEndTime().equals("1")) {
			AppState.doctorInfo.scheduleAll();
		}
	}

	/**
	 * Maps a position 0 to 7 of a warnTimeDesc string to its label: before and after breakfast,
	 * lunch and dinner, then bedtime and early morning; any other value gives null.
	 */
	private static String mealName(int slot) {
		switch (slot) {
		case 0:
			return "早餐前";
		case 1:
			return "早餐后";
		case 2:
			return "午餐前";
		case 3:
			return "午餐后";
		case 4:
			return "晚餐前";
		case 5:
			return "晚餐后";
		case 6:
			return "睡前";
		case 7:
			return "凌晨";
		}
		return null;
	}

	/**
	 * Builds one adapter row. The time text joins the labels of every '1' position with newlines,
	 * e.g. "10000100" gives before breakfast and after dinner on two lines, and it stays null when
	 * no position is '1'. Usage "1", "2" and "3" map to oral, external and injection, and anything
	 * else to other. Dose and unit are joined without a space.
	 */
	private Map buildItemMap(DrugEntry item) {
		Map map = new HashMap();
		String timeLabel = null;
		int count = 0;
		for (int i = 0; i < 8; i++) {
			if (item.getWarnTimeDesc().subSequence(i, i + 1).equals("1")) {
				if (count == 0) {
					timeLabel = mealName(i);
				} else {
					timeLabel = timeLabel + "\n" + mealName(i);
				}
				count++;
			}
		}
		map.put("drugtext", item.getDrugName());
		map.put("dosagetext", item.getDose() + item.getDoseUnit());
		map.put("timetext", timeLabel);
		String usage = item.getUsage();
		String usageText = usage.equals("1") ? "内服"
				: usage.equals("2") ? "外用" : usage.equals("3") ? "注射" : "其它";
		map.put("methodtext", usageText);
		return map;
	}

	/**
	 * The list and adapter must exist before refreshView fills them, and the listener is
	 * registered right after the fetch starts so that its reply triggers a redraw.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		String tag = this.tag;
		ToastUtil.init();
		View view = inflater.inflate(
				R.layout.user_medication_plan, container,
				false);
		this.switchBox = (CheckBox) view
				.findViewById(R.id.medication_switch);
		this.titleView = (TextView) view
				.findViewById(R.id.medication_title);
		this.editLayout = (RelativeLayout) view
				.findViewById(R.id.bpplan_reset);
		this.switchLayout = (RelativeLayout) view
				.findViewById(R.id.bpplan_switch);
		this.expireText = (TextView) view
				.findViewById(R.id.medication_expire);
		this.hintText = (TextView) view
				.findViewById(R.id.bpplan_functiontitle);
		this.progressBar = (ProgressBar) view
				.findViewById(R.id.medication_progress);
		this.itemList = new ArrayList();
		this.listView = (ListView) view
				.findViewById(R.id.medication_list);
		this.adapter = new SimpleAdapter(this.context,
				this.itemList,
				R.layout.medication_plan_item,
				this.mapKeys, this.mapViewIds);

		refreshView();

		// The drug catalogue is loaded only when the shared list is empty.
		if (AppState.medicineList == null || AppState.medicineList.size() == 0) {
			new User_Drugstore().loadDrugs();
		}
		AppState.userProfile.fetchFromServer();
		AppState.userProfile.setListener(new RefreshCallback(
				this));
		// The initial switch state comes from the first row's flag of the selected plan: a null
		// flag or "1" checks it, while any other value, no selection or any exception leaves it
		// unchecked. This runs before the change listener is attached, so these setChecked calls
		// trigger no listener.
		try {
			if (AppState.selectedDeviceIndex == -1) {
				switchBox.setChecked(false);
			} else if (((DrugEntry) ((DrugItem) AppState.scheduleList
					.get(AppState.selectedDeviceIndex)).getItems()
					.get(0)).getFlag() == null) {
				switchBox.setChecked(true);
			} else {
				if (((DrugEntry) ((DrugItem) AppState.scheduleList
						.get(AppState.selectedDeviceIndex)).getItems()
						.get(0)).getFlag().equals("1")) {
					switchBox.setChecked(true);
				} else {
					switchBox.setChecked(false);
				}
			}
		} catch (Exception e) {
			switchBox.setChecked(false);
		}
		((ImageView) view.findViewById(R.id.old_info_collect))
				.setOnClickListener(new EditClickListener(this));
		((TextView) view.findViewById(R.id.old_info_title))
				.setOnClickListener(new CloseClickListener(this));

		this.switchBox.setOnCheckedChangeListener(new ToggleSwitchListener(this));
		((RelativeLayout) view
				.findViewById(R.id.medication_time_edit))
				.setOnClickListener(new OpenTimeEditClickListener(this));
		((TextView) view.findViewById(R.id.medication_drugstore))
				.setOnClickListener(new OpenDrugstoreClickListener(this));

		return view;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		if (this.context == null) {
			this.context = activity;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiFlag = 0;
		refreshFlag = 1;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (AppState.debugEnabled)
			MobclickAgent.onPageStart("User_Medication_Plan");
		String tag = this.tag;
		String message = "onResume uiFlag " + uiFlag;
		ToastUtil.init();

		tag = this.tag;
		message = "ifoverFlag " + AppState.pageIndex;
		ToastUtil.init();
		if (uiFlag == 1) {
			this.itemList.clear();
			refreshFlag = 0;
			if (AppState.pageIndex == 1
					|| AppState.selectedDeviceIndex == -1) {
				AppState.userProfile.fetchFromServer();
				AppState.userProfile
						.setListener(new RefreshPlanCallback(
								this));

			} else {
				refreshView();
			}
		}
	}

	@Override
	public final void onPause() {
		super.onPause();

		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("User_Medication_Plan");
		}
		uiFlag = 1;
	}

	@Override
	public final void onStop() {
		super.onStop();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onDetach() {

		super.onDetach();
	}
}
