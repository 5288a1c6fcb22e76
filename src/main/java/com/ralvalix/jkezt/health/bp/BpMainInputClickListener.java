/*
 * Click handler for BpMain's manual-input button: a profile with no password opens Login, and
 * otherwise BpInput starts with argument 1; the enter animation runs after either branch.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpMainInputClickListener implements View.OnClickListener {
	
	final BpMain main;
	
	BpMainInputClickListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		// 未登录时跳转到登录界面，否则打开手动输入界面
		if (GlobalConfig.userProfile.getPassword() == null) {
			ActivityNavigator.startActivity(main, Login.class);
		} else {
			BpInput.start(main, 1);
		}
		
		ActivityUtils.applyEnterAnimation(main);
	}

}
