/*
 * Opens the uric acid warning settings, or Login when the profile has no password, then applies
 * the enter animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaWarningClickListener implements View.OnClickListener {
	final UaMain main;

	UaWarningClickListener(UaMain activity) {
		this.main = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityNavigator.startActivity(
				main,
				GlobalConfig.userProfile.getPassword() == null ? Login.class
						: UaWarningSetView.class);
		ActivityUtils.applyEnterAnimation(main);
	}
}
