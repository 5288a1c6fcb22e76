/*
 * Handles the cancel button on the number setting screen. It closes the screen and then applies
 * the shared exit animation, and it submits nothing.
 */
package com.ralvalix.jkezt.health.warning;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

/**
 * 取消修改号码
 */
final class CancelClickListener implements View.OnClickListener {
	final WarningSetNumber activity;

	CancelClickListener(WarningSetNumber activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}
}
