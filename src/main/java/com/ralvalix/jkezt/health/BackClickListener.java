/*
 * Back-button listener that closes HealthWeightMainActivity. finish runs first, then ActivityUtils
 * applies the exit transition to the same activity.
 */
package com.ralvalix.jkezt.health;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 返回: 关闭体重体脂页面
 */
final class BackClickListener implements View.OnClickListener {
	final HealthWeightMainActivity activity;

	BackClickListener(HealthWeightMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}
}
