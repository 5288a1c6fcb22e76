/*
 * Click handler that sends a user with no user id to login, and otherwise opens the trend screen
 * with the main screen's record list and 0; the enter transition runs either way.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.account.Login;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.utils.ActivityNavigator;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class HumanMeasureClick implements View.OnClickListener {

	final HumanMain main;

	HumanMeasureClick(HumanMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		if (GlobalConfig.userProfile.getUserId() == null) {
			ActivityNavigator.startActivity(main, Login.class);
		} else {
			HumanTread.open(main, main.humanList, 0);
		}
		ActivityUtils.applyEnterAnimation(main);
	}

}
