/*
 * When the profile has a password, this starts UaInput with argument 1; otherwise it sends the
 * user to Login. The enter animation is applied in both cases.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaInputClickListener implements View.OnClickListener {
	final UaMain main;

	UaInputClickListener(UaMain activity) {
		this.main = activity;
	}

	@Override
	public final void onClick(View view) {
		if (GlobalConfig.userProfile.getPassword() == null) {
			ActivityNavigator.startActivity(
					main, Login.class);
		} else {
			UaInput.start(main,  1);
		}
		ActivityUtils.applyEnterAnimation(main);
	}
}
