/*
 * Click handler that closes the given screen without submitting anything, then plays the shared
 * exit transition.
 */
package com.ralvalix.jkezt.user;

import android.app.Activity;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 类名：UserSettingCancelListener.java
 * 描述：取消，关闭界面
 */
final class UserSettingCancelListener implements View.OnClickListener {
	final Activity activity;

	UserSettingCancelListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		// The exit animation is set right after finish() so it replaces the platform's default
		// closing animation.
		ActivityUtils.applyExitAnimation(activity);
	}
}
