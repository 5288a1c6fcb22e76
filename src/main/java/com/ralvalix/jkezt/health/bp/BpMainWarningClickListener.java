/*
 * Chooses the target activity for the warning button, Login when the profile has no password and
 * BpWarningSetView otherwise, then opens it through one shared call.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpMainWarningClickListener implements View.OnClickListener {
	
	final BpMain main;
	
	BpMainWarningClickListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		// 未登录时跳转到登录界面，否则打开预警设置
		Class<?> cls = null;
		if (GlobalConfig.userProfile.getPassword() == null) {
			cls = Login.class;
		} else {
			cls = BpWarningSetView.class;
		}
		// One of the two branches always assigns cls before this call, followed by the enter
		// animation.
		ActivityNavigator.startActivity(main, cls);
		ActivityUtils.applyEnterAnimation(main);
	}

}
