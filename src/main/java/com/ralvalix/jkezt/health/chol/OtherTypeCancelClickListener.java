/*
 * Closes CholOtherType without setting a result, so the caller gets the default canceled result,
 * and then plays the exit animation.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class OtherTypeCancelClickListener implements View.OnClickListener {
	private final CholOtherType activity;

	OtherTypeCancelClickListener(final CholOtherType activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
