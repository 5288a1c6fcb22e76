/*
 * Opens the CholTread chart with CholMain's dataList and 0 as the last argument, or opens Login
 * instead when the global profile has no password.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class ChartOpenClickListener implements View.OnClickListener {
	private final CholMain activity;

	ChartOpenClickListener(final CholMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// A null password sends the user to Login rather than to the chart.
		if (GlobalConfig.userProfile.getPassword() == null) {
			ActivityNavigator.startActivity(activity, Login.class);
		} else {
			CholTread.start(activity, this.activity.dataList, 0);
		}
		// The enter animation runs on both branches.
		ActivityUtils.applyEnterAnimation(activity);
	}

}
