/*
 * Click handler that leaves the user-setting screen: it starts the CloudScalenew activity, then
 * finishes the UserSetting activity it was built with.
 */
package com.ralvalix.userSetting;

import com.brivelio.scale.CloudScalenew;
import android.content.Intent;
import android.view.View;


final class OpenScaleListener implements View.OnClickListener {

	private UserSetting settingActivity;

	OpenScaleListener(UserSetting activity) {
		settingActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(settingActivity, CloudScalenew.class);
		settingActivity.startActivity(intent);
		settingActivity.finish();
	}
}
