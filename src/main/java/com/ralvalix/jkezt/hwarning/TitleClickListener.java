/*
 * On a title click, calls finish() on HealthWarning and then ActivityUtils.applyExitAnimation on
 * the same activity, in that order.
 */
package com.ralvalix.jkezt.hwarning;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 点击标题返回
 */
final class TitleClickListener implements View.OnClickListener {
	final HealthWarning activity;

	TitleClickListener(HealthWarning activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}
}
