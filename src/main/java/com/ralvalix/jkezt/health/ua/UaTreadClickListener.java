/*
 * Opens the trend screen with UaMain's records when the profile has a password, otherwise Login.
 * The enter animation is applied here, and UaTread.start applies it as well.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaTreadClickListener implements View.OnClickListener {

	final UaMain main;

	UaTreadClickListener(UaMain activity) {
		this.main = activity;
	}

	@Override
	public final void onClick(View view) {
		if (GlobalConfig.userProfile.getPassword() == null) {
			ActivityNavigator.startActivity(
					main, Login.class);
		} else {
			UaTread.start(main, main.records, 0);
		}
		ActivityUtils.applyEnterAnimation(main);
	}
}
