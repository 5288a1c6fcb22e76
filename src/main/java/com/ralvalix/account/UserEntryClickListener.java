/*
 * Opens the user area from MainMenu. If the APPKEY check fails it only shows a toast; without a
 * stored password it goes to Login; otherwise it opens UserInfo for a result.
 */
package com.ralvalix.account;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.leftmenu.usercenter.UserInfo;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 用户入口监听
 * 
 */
final class UserEntryClickListener implements View.OnClickListener {
	final MainMenu menu;

	UserEntryClickListener(MainMenu target) {
		menu = target;
	}

	@Override
	public void onClick(View v) {
		if (!GlobalConfig.isFirstRun) {
			Toast.makeText(menu, "请核对APPKEY", Toast.LENGTH_SHORT).show();
			return;
		}
		if (GlobalConfig.userProfile.getPassword() == null) {
			// Both paths post the delayed menu task first; the Login path starts without the enter
			// animation.
			MainMenu.postMenuDelayTask(menu);
			ActivityNavigator.startActivity(menu, Login.class);
			return;
		}
		MainMenu.postMenuDelayTask(menu);
		Intent intent = new Intent(menu, UserInfo.class);
		// Request code 1 is what MainMenu receives in onActivityResult when UserInfo returns.
		menu.startActivityForResult(intent, 1);
		ActivityUtils.applyEnterAnimation(menu);
	}
}
