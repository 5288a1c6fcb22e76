/*
 * Routes taps on MainMenu's side menu list to screens. The MenuListData at the tapped position
 * picks the target by its menu type, and screens bound to the account fall back to Login when no
 * password is stored. Each launch is followed by the enter animation, and every tap that passes
 * the APPKEY check ends by posting MainMenu's delayed menu task.
 */
package com.ralvalix.account;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.healthinfo.view.HealthInfoActitivty;
import com.ralvalix.jkezt.leftmenu.exit.ExitApp;
import com.ralvalix.jkezt.leftmenu.setting.Setting;
import com.ralvalix.jkezt.leftmenu.usercenter.UserInfo;
import com.ralvalix.jkezt.menulist.MenuListData;
import com.ralvalix.jkezt.menulist.MenuListData.MENUTYPE;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;
import com.ralvalix.jkezt.hwarning.HealthWarning;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MainMenu menu;

	MenuItemClickListener(MainMenu target) {
		menu = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// When isFirstRun is false, the tap only shows a toast and returns, without navigating or
		// posting the delayed menu task.
		if (!GlobalConfig.isFirstRun) {
			Toast.makeText(menu, "请核对APPKEY", Toast.LENGTH_SHORT).show();
			return;
		}
		// The position indexes menuItems directly, so this relies on menuItems being in the same
		// order as the rows shown.
		MenuListData data = menu.menuItems.get(position);
		// User info, health warning, account management and settings need a stored password. A
		// null password sends the user to Login instead; for example, tapping settings while
		// logged out opens Login.
		if (MENUTYPE.USER_INFO == data.getMenuType()) {
			// 个人信息
			Class<? extends Activity> cls = (GlobalConfig.userProfile.getPassword() == null ? Login.class
					: UserInfo.class);
			ActivityNavigator.startActivity(menu, cls);
			ActivityUtils.applyEnterAnimation(menu);
		} else if (MENUTYPE.HEALTH_INFO == data.getMenuType()) {
			// 健康资讯
			ActivityNavigator.startActivity(menu, HealthInfoActitivty.class);
			ActivityUtils.applyEnterAnimation(menu);
		} else if (MENUTYPE.HEALTH_SG == data.getMenuType()) {
			Class<? extends Activity> cls = (GlobalConfig.userProfile.getPassword() == null ? Login.class
					: HealthWarning.class);
			ActivityNavigator.startActivity(menu, cls);
			ActivityUtils.applyEnterAnimation(menu);
		} else if (MENUTYPE.CHANGE_MO == data.getMenuType()) {
			// 账号管理
			Class<? extends Activity> cls = (GlobalConfig.userProfile.getPassword() == null ? Login.class
					: AccountList.class);
			ActivityNavigator.startActivity(menu, cls);
			ActivityUtils.applyEnterAnimation(menu);
		} else if (MENUTYPE.OTHER_SET == data.getMenuType()) {
			// 设置
			Class<? extends Activity> cls = (GlobalConfig.userProfile.getPassword() == null ? Login.class
					: Setting.class);
			ActivityNavigator.startActivity(menu, cls);
			ActivityUtils.applyEnterAnimation(menu);
		} else if (MENUTYPE.EXIT == data.getMenuType()) {
			// 退出
			ActivityNavigator.startActivity(menu, ExitApp.class);
			ActivityUtils.applyEnterAnimation(menu);
		}
		// This runs for every type, including types no branch matches, which only post the delayed
		// task.
		MainMenu.postMenuDelayTask(menu);
	}
}
