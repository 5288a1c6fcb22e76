package com.ralvalix.userSetting;

import android.content.Intent;
import android.view.View;


final class OpenScaleListener implements View.OnClickListener {

	private UserSetting settingActivity;

	OpenScaleListener(UserSetting activity) {
		settingActivity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent().setClassName(settingActivity, "com.brivelio.scale.CloudScalenew"); // 秤在构建之外，按类名打开
		settingActivity.startActivity(intent);
		settingActivity.finish();
	}
}
