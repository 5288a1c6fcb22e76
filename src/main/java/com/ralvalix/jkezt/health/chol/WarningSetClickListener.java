/*
 * Opens CholWarningSetView when the global profile has a password, otherwise opens Login. The
 * enter animation plays in both cases.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class WarningSetClickListener implements View.OnClickListener {
	private final CholMain activity;

	WarningSetClickListener(final CholMain handler) {
		this.activity = handler;
	}

	@Override
	public void onClick(final View v) {
		// This is the same null-password check used by the input and chart buttons.
		if (GlobalConfig.userProfile.getPassword() == null) {
			ActivityNavigator.startActivity(activity, Login.class);
		} else {
			ActivityNavigator.startActivity(activity,
					CholWarningSetView.class);
		}
		ActivityUtils.applyEnterAnimation(activity);
	}

}
