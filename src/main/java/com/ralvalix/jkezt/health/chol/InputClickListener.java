/*
 * Opens CholInput with argument 1 when the global profile has a password, otherwise opens Login.
 * The enter animation plays either way.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class InputClickListener implements View.OnClickListener {
	private final CholMain activity;

	InputClickListener(final CholMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// This is the same null-password gate that the chart and warning buttons on CholMain use.
		if (GlobalConfig.userProfile.getPassword() == null) {
			ActivityNavigator.startActivity(activity, Login.class);
		} else {
			CholInput.start(activity, 1);
		}
		ActivityUtils.applyEnterAnimation(activity);
	}

}
