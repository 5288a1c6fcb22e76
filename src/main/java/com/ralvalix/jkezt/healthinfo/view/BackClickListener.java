/*
 * Handles the back button on the news list screen. It closes the screen and then applies the
 * shared exit animation through ActivityUtils.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 返回
 */
final class BackClickListener implements View.OnClickListener {
	final HealthInfoActitivty activity;

	BackClickListener(HealthInfoActitivty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}
}
