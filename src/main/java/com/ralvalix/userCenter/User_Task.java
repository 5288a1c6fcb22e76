/*
 * Host activity for four fragment tabs, TodayTaskFragment, User_BsPlan, User_BpPlan and
 * MedicationPlanFragment, which a TabSwitcher switches into one container through a RadioGroup.
 * The intent extra "num" gives the starting tab, 0 by default. Before the fragments are built,
 * onCreate resets AppContext, opens the database and creates the shared AppState.userProfile and
 * doctorInfo objects, keeping any that are already set.
 */
package com.ralvalix.userCenter;

import com.ralvalix.account.R;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.ralvalix.app.AppState;
import com.ralvalix.app2.AppContext;
import com.ralvalix.control.TabSwitcher;

import java.util.ArrayList;
import java.util.List;

public class User_Task extends android.support.v4.app.FragmentActivity {
	private RadioGroup tabGroup;
	private List fragments = new ArrayList();
	private int initialTab = 0;

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_task);
		AppContext.getInstance();
		AppContext.reset();
		this.initialTab = getIntent().getIntExtra("num", 0);
		// 旧版的启动已不在：数据库、用药方案服务和提醒闹钟在首次使用时建立（四个页签都用到）
		com.ralvalix.db.DatabaseManager.open(this);
		if (AppState.userProfile == null) {
			AppState.userProfile = new MedicationMonitor(this);
			AppState.userProfile.load();
		}
		if (AppState.doctorInfo == null) {
			AppState.doctorInfo = new AlarmScheduler(this);
		}

		// The fragments are passed to TabSwitcher in the order they are added here, together with
		// initialTab.
		this.fragments.add(new TodayTaskFragment(this));
		this.fragments.add(new User_BsPlan());

		this.fragments.add(new User_BpPlan());

		this.fragments.add(new MedicationPlanFragment(this));

		this.tabGroup = ((RadioGroup) findViewById(R.id.plan_menu_group));

		TabSwitcher tabSwitcher = new TabSwitcher(this, this.fragments, R.id.full_screen_container, this.tabGroup, this.initialTab);

		tabSwitcher.setOnCheckedListener(new ExtraCheckListener(this));
	}

	public void onPause() {
		super.onPause();

		if (AppState.debugEnabled) {
			MobclickAgent.onPause(this);
		}
	}

	public void onResume() {
		super.onResume();

		if (AppState.debugEnabled) {
			MobclickAgent.onResume(this);
		}
	}
}
