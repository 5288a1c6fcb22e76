/*
 * Click handler for the upload entry: a profile with no password opens Login, and otherwise
 * BpTread starts with BpMain's record list and 0.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpMainUploadClickListener implements View.OnClickListener {
	
	final BpMain main;
	
	BpMainUploadClickListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		// 未登录时跳转到登录界面
		if (GlobalConfig.userProfile.getPassword() == null) {
			ActivityNavigator.startActivity(main, Login.class);
		} else
			BpTread.start(main, main.records, 0);
		// This call sits outside the else, so the enter animation also runs after Login is opened.
		ActivityUtils.applyEnterAnimation(main);
	}

}
