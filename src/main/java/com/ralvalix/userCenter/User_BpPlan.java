/*
 * Fragment that shows the user's current health monitoring plan: 56 slot images, a week counter,
 * and either an on/off switch or a re-edit prompt when the plan has expired. refreshPlan loads the
 * plan, either from the entry marked current in AppState.pendingBsList or from AppState fields set
 * after editing, and copies it into the fragment and AppState before refreshView draws it.
 * onCreateView shows the local data first and then asks the server for the plan list. Listeners
 * and handlers call the static helpers to reload, to post the plan and, through saveLatest, to
 * rewrite the local plan table. onPause sets a flag so the next onResume schedules again.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.jkezt.utils.PhoneInfo;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpPlan;
import com.ralvalix.db.BtbpPlanDao;
import com.ralvalix.http.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康监测方案
 */
public class User_BpPlan extends android.support.v4.app.Fragment {
	private String TAG = "User_BpPlan";

	// 界面暂停标识
	private int uiFlag = 0;
	/**
	 * Request for the plan list; its reply is handled by a PlanListHandler.
	 */
	ApiRequest fetchRequest;
	// 提交方案的请求
	ApiRequest saveRequest;

	private com.ralvalix.db.BtbpPlanDao planStore;
	private com.ralvalix.db.BtbpPlan currentRecord;

	CheckBox enableCheckBox;

	// 头部文本信息
	private TextView titleView, countView;
	// 内容布局,提示
	private RelativeLayout reeditLayout, normalLayout;
	// 状态
	private TextView statusText;

	// 获取选择的内容
	String planName, daysState;
	// 是否开启功能
	private String planFlag;

	// 图片
	private List dayViews = null;
	/**
	 * The 56 image ids in slot order; refreshView pairs character i of daysState with the image at
	 * index i, so this order must match the server's string.
	 */
	private int[] dayViewIds = { R.id.plan_slot_0, R.id.plan_slot_1, R.id.plan_slot_2,
			R.id.plan_slot_3, R.id.plan_slot_4, R.id.plan_slot_5, R.id.plan_slot_6, R.id.plan_slot_7,
			R.id.plan_slot_8, R.id.plan_slot_9, R.id.plan_slot_10, R.id.plan_slot_11, R.id.plan_slot_12,
			R.id.plan_slot_13, R.id.plan_slot_14, R.id.plan_slot_15, R.id.plan_slot_16, R.id.plan_slot_17,
			R.id.plan_slot_18, R.id.plan_slot_19, R.id.plan_slot_20, R.id.plan_slot_21, R.id.plan_slot_22,
			R.id.plan_slot_23, R.id.plan_slot_24, R.id.plan_slot_25, R.id.plan_slot_26, R.id.plan_slot_27,
			R.id.plan_slot_28, R.id.plan_slot_29, R.id.plan_slot_30, R.id.plan_slot_31, R.id.plan_slot_32,
			R.id.plan_slot_33, R.id.plan_slot_34, R.id.plan_slot_35, R.id.plan_slot_36, R.id.plan_slot_37,
			R.id.plan_slot_38, R.id.plan_slot_39, R.id.plan_slot_40, R.id.plan_slot_41, R.id.plan_slot_42,
			R.id.plan_slot_43, R.id.plan_slot_44, R.id.plan_slot_45, R.id.plan_slot_46, R.id.plan_slot_47,
			R.id.plan_slot_48, R.id.plan_slot_49, R.id.plan_slot_50, R.id.plan_slot_51, R.id.plan_slot_52,
			R.id.plan_slot_53, R.id.plan_slot_54, R.id.plan_slot_55 };
	private com.common.util.text.parse.DateParser dayCodec = new com.common.util.text.parse.DateParser();

	/**
	 * Cell location values read from PhoneInfo in onCreateView and sent with both the fetch and
	 * the save request.
	 */
	int lac = 0;
	int cid = 0;

	// 当前周数
	private String currentWeek = "0";
	// 总周数
	String totalWeeks = "0";

	/**
	 * Builds the findHealthMonitor request with the user id, health type "1" and the cell
	 * location, executes it and attaches PlanListHandler for the reply.
	 */
	private void fetchHealthMonitor() {
		getActivity();
		fetchRequest = new ApiRequest();
		fetchRequest.setBaseUrl("http://" + AppState.appsHost
				+ AppState.serverPort + "/jkezapp/findHealthMonitor");
		String[] values1 = { "item" };
		fetchRequest.setValues(values1);
		String[] keys1 = { "id", "userType", "healthType", "planName",
				"curFlag", "weeks", "nowWeeks", "planType", "flag", "times" };
		fetchRequest.setKeys(keys1);
		fetchRequest.setToken("success");
		fetchRequest.addParam("hp.userId", AppState.accessToken);
		fetchRequest.addParam("hp.healthType", "1");
		fetchRequest.addParam("lac", String.valueOf(lac));
		fetchRequest.addParam("cid", String.valueOf(cid));
		fetchRequest.execute();
		fetchRequest.handler = new PlanListHandler(this);
	}

	// 刷新界面
	private void refreshView() {
		// With no daysState, the images keep whatever they showed before.
		if (this.daysState != null) {
			char[] days = this.daysState.toCharArray();
			// Each of the 56 characters drives one image in an 8-column grid: a value of 1 shows
			// an icon chosen by column (i % 8) + 1, so i = 10 gives column 3 and the lunch icon,
			// and any other value clears the image. A daysState shorter than 56 characters throws.
			for (int i = 0; i < 56; i++) {
				int day = (i % 8) + 1;
				ImageView dayView = (ImageView) dayViews.get(i);
				if ((this.dayCodec.parseInt("" + days[i])) == 1) {
					switch (day) {
					case 1:
						dayView.setImageResource(R.drawable.schedule_weekbox_sun1);
						break;
					case 2:
					case 4:
					case 6:
						dayView.setImageResource(R.drawable.schedule_weekbox_no);
						break;
					case 3:
						dayView.setImageResource(R.drawable.schedule_weekbox_lunch);
						break;
					case 5:
						dayView.setImageResource(R.drawable.schedule_weekbox_dinner);
						break;
					case 7:
						dayView.setImageResource(R.drawable.schedule_weekbox_no2);
						break;
					case 8:
						dayView.setImageResource(R.drawable.schedule_weekbox_nosat);
						break;
					default:
						dayView.setImageResource(R.drawable.schedule_weekbox_dinner);
						break;
					}
				} else {
					dayView.setImageResource(0);
				}
			}

		}
		titleView.setText(this.planName);
		// A total of "0" is shown as 1 week, and a null total becomes "0".
		if (this.totalWeeks != null) {
			if (this.totalWeeks.equals("0"))
				this.totalWeeks = "1";
		} else {
			this.totalWeeks = "0";
		}

		// The plan counts as expired when the current week exceeds the total: current "5" with
		// total "4" shows "已过期/共4周", sets pageIndex 1, sets schedule type "0" and clears slot 1.
		if ((this.dayCodec.parseInt(this.currentWeek)) > (this.dayCodec
				.parseInt(this.totalWeeks))) {
			this.countView.setText("已过期" + "/" + "共" + this.totalWeeks + "周");
			AppState.pageIndex = 1;// 方案过期或无方案 重新编辑
			// 关闭功能
			AppState.setScheduleType("0");
			AppState.doctorInfo.clearSlot(1);
		} else {
			this.countView.setText("第" + this.currentWeek + "周" + "/" + "共"
					+ this.totalWeeks + "周");
			AppState.pageIndex = 0;
		}
		// pageIndex 1 swaps the switch row for the re-edit layout; otherwise the switch shows the
		// plan flag.
		if (AppState.pageIndex == 1) {// 显示编辑

			this.normalLayout.setVisibility(View.GONE);
			this.reeditLayout.setVisibility(View.VISIBLE);

			this.statusText.setText("请重新编辑!");
		} else {

			this.normalLayout.setVisibility(View.VISIBLE);
			this.reeditLayout.setVisibility(View.GONE);
			this.statusText.setText("功能开关");
			// A null flag counts as on; only "1" otherwise leaves the box checked.
			if (planFlag == null)
				this.enableCheckBox.setChecked(true);
			else if (planFlag.equals("1"))
				this.enableCheckBox.setChecked(true);
			else
				this.enableCheckBox.setChecked(false);
		}
	}

	// 加载方案信息
	private void refreshPlan(int loadType) {
		// Load type 2 reads the plan the editor just stored in AppState, keeps the previous
		// currentWeek and shows a week of "0" as week 1.
		if (2 == loadType) {
			this.planName = AppState.scheduleText;
			this.totalWeeks = AppState.scheduleStatus;
			this.daysState = AppState.scheduleBits;
			this.planFlag = AppState.scheduleType;
			if (this.currentWeek != null) {
				if (this.currentWeek.equals("0"))
					this.currentWeek = "1";
			}
			refreshView();
		} else {
			// Every entry with curFlag "1" overwrites the fields and redraws, so the last match
			// wins; with no match the fields keep their old values and nothing is redrawn.
			for (int i = 0; i < AppState.pendingBsList.size(); i++) {
				if (((BtbpPlan) AppState.pendingBsList.get(i)).getCurFlag() != null) {

					if (((BtbpPlan) AppState.pendingBsList.get(i)).getCurFlag().equals("1")) {// 获取当前正在使用的ID
						AppState.bpTimeout = i;
						this.planName = ((BtbpPlan) AppState.pendingBsList.get(i))
								.getPlanName();
						this.currentWeek = ((BtbpPlan) AppState.pendingBsList.get(i))
								.getNowWeeks();
						this.totalWeeks = ((BtbpPlan) AppState.pendingBsList.get(i))
								.getWeeks();
						this.planFlag = ((BtbpPlan) AppState.pendingBsList.get(i)).getFlag();// 是否开启功能
						this.daysState = ((BtbpPlan) AppState.pendingBsList.get(i))
								.getTimes();
						AppState.medicineName = ((BtbpPlan) AppState.pendingBsList.get(i))
								.getKeyId();
						// 保存全局变量
						AppState.scheduleText = planName;
						AppState.scheduleStatus = totalWeeks;
						AppState.scheduleState = ((BtbpPlan) AppState.pendingBsList.get(i))
								.getPlanType();
						AppState.scheduleType = planFlag;// 是否开启功能
						AppState.scheduleBits = daysState;
						// Plan type "2", which the upload handler gives to custom plans, sets
						// sugarStatus to "1"; any other type sets "0".
						if (AppState.scheduleState.equals("2"))
							AppState.sugarStatus = "1";
						else
							AppState.sugarStatus = "0";
						refreshView();
					}
				}
			}
		}
		// Scheduling runs again only after a list-based load, and only when the plan flag is "1".
		if (loadType != 2)
			if (AppState.scheduleType != null)
				if (AppState.scheduleType.equals("1")) {
					AppState.doctorInfo.scheduleAll();
				}
	}

	// 供监听器重新加载方案
	static void reloadPlan(User_BpPlan plan, int loadType) {
		plan.refreshPlan(loadType);
	}

	// 提交健康监测方案
	static void submitPlanRequest(User_BpPlan plan) {
		android.support.v4.app.FragmentActivity activity = plan.getActivity();
		// Without a network only a toast is shown and no request is built.
		if (!com.ralvalix.jkezt.utils.NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(plan.getActivity(), "请连接网络进行操作", Toast.LENGTH_SHORT).show();
		} else {
			plan.getActivity();
			plan.saveRequest = new ApiRequest();
			plan.saveRequest.setBaseUrl("http://" + AppState.appsHost
					+ AppState.serverPort + "/jkezapp/saveHealthMonitor");
			String[] values = { "data" };
			plan.saveRequest.setValues(values);
			String[] keys = { "id" };
			plan.saveRequest.setKeys(keys);
			plan.saveRequest.setToken("success");
			plan.saveRequest.clearParams();
			// When AppState.scheduleIndex is 1 no hp.id is sent; otherwise the current plan id
			// from medicineName names the plan being saved.
			if (AppState.scheduleIndex != 1) {
				plan.saveRequest.addParam("hp.id", AppState.medicineName);
			}
			plan.saveRequest.addParam("hp.userId", AppState.accessToken);
			plan.saveRequest.addParam("hp.healthType", "1");
			plan.saveRequest.addParam("hp.planName", plan.planName);
			plan.saveRequest.addParam("hp.weekTimes", plan.daysState);
			plan.saveRequest.addParam("hp.modify", AppState.sugarStatus);
			plan.saveRequest.addParam("um.weeks", plan.totalWeeks);
			plan.saveRequest.addParam("um.flag", AppState.scheduleType);
			plan.saveRequest.addParam("lac", String.valueOf(plan.lac));
			plan.saveRequest.addParam("cid", String.valueOf(plan.cid));
			plan.saveRequest.execute();
			// The save reply is handled by a SwitchResultHandler tied to this fragment.
			plan.saveRequest.handler = new SwitchResultHandler(plan);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
		// Views are bound and the 56 slot images are collected in id order before any plan is
		// drawn, because refreshView reads them by index.
		View view = inflater.inflate(R.layout.old_bpplan, container, false);
		getActivity();
		this.titleView = ((TextView) view.findViewById(R.id.bpplan_name));
		this.enableCheckBox = ((CheckBox) view.findViewById(R.id.bpplan_switchbox));
		this.countView = ((TextView) view.findViewById(R.id.bpplan_weeks));
		this.reeditLayout = ((RelativeLayout) view
				.findViewById(R.id.bpplan_reset));
		this.normalLayout = ((RelativeLayout) view
				.findViewById(R.id.bpplan_switch));
		this.statusText = ((TextView) view.findViewById(R.id.bpplan_functiontitle));
		this.dayViews = new ArrayList();
		for (int i = 0; i < this.dayViewIds.length; i++) {
			ImageView image = (ImageView) view.findViewById(dayViewIds[i]);
			this.dayViews.add(image);
		}
		// lac and cid must be read before fetchHealthMonitor, which sends them.
		PhoneInfo info = new PhoneInfo(getActivity());
		this.lac = info.getLac();
		this.cid = info.getCid();

		// The locally held plan is shown at once, before the server reply arrives.
		refreshPlan(1);
		fetchHealthMonitor();

		((ImageView) view.findViewById(R.id.old_info_collect))
				.setOnClickListener(new AddPlanClickListener(this)); // 新增
		((TextView) view.findViewById(R.id.old_info_title))
				.setOnClickListener(new BackClickListener(this));
		// The switch listener is attached after refreshPlan has set the box, so that initial
		// setChecked does not trigger PlanSwitchListener.
		this.enableCheckBox.setOnCheckedChangeListener(new PlanSwitchListener(
				this));
		((RelativeLayout) view.findViewById(R.id.bpplan_time))
				.setOnClickListener(new EditTimeClickListener(this)); // 修改
		return view;

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data is ignored; request code 1 reloads from the AppState fields the
		// editor filled in.
		if (data == null)
			return;
		switch (requestCode) {
		case 1: // 修改类型
			refreshPlan(2);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * 保存提交的服务器数据
	 * 
	 * @param plans
	 * @param recentCount
	 */
	public final void saveLatest(List plans, int recentCount) {
		// 创建表
		this.planStore = new BtbpPlanDao();
		// The plan table is recreated and then filled only with the entries copied below.
		this.planStore.recreateTable();
		// 应该移除的数量
		int removeCount = plans.size() - recentCount;
		com.ralvalix.db.DatabaseManager.beginTransaction2();
		// Copies the last recentCount entries in order: with 5 plans and recentCount 3,
		// removeCount is 2 and the loop reads indexes 2, 3 and 4. A recentCount larger than the
		// list size gives a negative index and throws.
		for (int i = 1; i <= recentCount; i++) {
			this.currentRecord = new com.ralvalix.db.BtbpPlan();
			Integer.valueOf(i);
			this.currentRecord.setKeyId(((BtbpPlan) plans.get(i
					+ removeCount - 1)).getKeyId());
			this.currentRecord.setUserType(((BtbpPlan) plans.get(i
					+ removeCount - 1)).getUserType());
			this.currentRecord.setHealthType(((BtbpPlan) plans.get(i
					+ removeCount - 1)).getHealthType());
			this.currentRecord.setPlanName(((BtbpPlan) plans.get(i
					+ removeCount - 1)).getPlanName());
			this.currentRecord.setCurFlag(((BtbpPlan) plans.get(i
					+ removeCount - 1)).getCurFlag());
			this.currentRecord.setWeeks(((BtbpPlan) plans.get(i
					+ removeCount - 1)).getWeeks());
			this.currentRecord.setNowWeeks(((BtbpPlan) plans.get(i
					+ removeCount - 1)).getNowWeeks());
			this.currentRecord.setPlanType(((BtbpPlan) plans.get(i
					+ removeCount - 1)).getPlanType());
			this.currentRecord.setFlag(((BtbpPlan) plans.get(i + removeCount
					- 1)).getFlag());
			this.currentRecord.setTimes(((BtbpPlan) plans.get(i + removeCount
					- 1)).getTimes());
			this.planStore.insert(this.currentRecord);
		}
		// All inserts are committed in one transaction before the database is closed.
		com.ralvalix.db.DatabaseManager.commitTransaction();
		com.ralvalix.db.DatabaseManager.closeDatabase();
		return;

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starting at 0 keeps the first onResume from scheduling again or refetching.
		uiFlag = 0;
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
		String tag = TAG;
		String uiMessage = "onResume uiFlag " + uiFlag;
		ToastUtil.init();
		String overMessage = "ifoverFlag " + AppState.pageIndex;
		ToastUtil.init();
		// Only a resume that follows a pause calls scheduleAll, and it fetches the list again when
		// the plan was marked expired.
		if (uiFlag == 1) {
			AppState.doctorInfo.scheduleAll();

			if (AppState.pageIndex == 1) // 过期 刷新数据
				fetchHealthMonitor();
		}
		if (AppState.debugEnabled) {
			MobclickAgent.onPageStart("User_BpPlan");
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Marks the pause so that the next onResume schedules again.
		uiFlag = 1;

		if (AppState.debugEnabled) {
			MobclickAgent.onPageEnd("User_BpPlan");
		}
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
