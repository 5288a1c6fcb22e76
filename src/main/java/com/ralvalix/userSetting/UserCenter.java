/*
 * Host activity for the settings screens. On creation it marks session record 1 as entered and
 * sets AppState.loginState to 1. It then builds the user info, password and version fragments, and
 * TabSwitcher shows them in the frame layout as the radio group selection changes.
 */
package com.ralvalix.userSetting;

import com.ralvalix.account.R;
import com.umeng.analytics.MobclickAgent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralvalix.app.AppState;
import com.ralvalix.control.TabSwitcher;
import com.ralvalix.db.DatabaseManager;
import com.ralvalix.db.RecordStore;
import com.ralvalix.db.ScaleApplication;
import com.ralvalix.db.SessionRecord;
import com.ralvalix.account.ChangePwd;

import java.util.ArrayList;
import java.util.List;

public class UserCenter extends android.support.v4.app.FragmentActivity {
	private RadioGroup tabGroup;
	private List fragments = new ArrayList();
	TextView titleView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Calling super lets FragmentActivity route results to the fragments that started the
		// request, which UserInfoFragment depends on.
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_center);
		RecordStore databaseOperator = new RecordStore();
		// Record 1 must exist; a null result would throw on the next line.
		SessionRecord loginInfo = databaseOperator.findById(1);
		loginInfo.setEnterScale(1);
		AppState.loginState = 1;
		databaseOperator.update(loginInfo);
		DatabaseManager manager = ScaleApplication.manager;
		manager.closeDatabase();
		titleView = (TextView) findViewById(R.id.setting_center_title);
		fragments.add(new UserInfoFragment());
		fragments.add(new ChangePwd());
		fragments.add(new Checkversion());
		tabGroup = (RadioGroup) findViewById(R.id.setting_navi_bar_linearLayout_buttons);
		TabSwitcher switcher = new TabSwitcher(this, fragments, R.id.setting_navi_bar_frameLayout_main,tabGroup, 0);
		switcher.setOnCheckedListener(new UserCenterTabListener(this));
		// The title view doubles as the close button through UserCenterCloseListener.
		TextView wormholeBtn = (TextView) findViewById(R.id.setting_center_title);
		wormholeBtn.setOnClickListener(new UserCenterCloseListener(this));
	}
	@Override
	public void onPause() {
		super.onPause();
		if (AppState.debugEnabled) {
			MobclickAgent.onPause(this);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if (AppState.debugEnabled) {
			MobclickAgent.onResume(this);
		}
	}
}
