/*
 * Closes CholOtherTypeLandscape without setting a result, so the caller gets the default canceled
 * result, and then plays the exit animation.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class LandscapeCancelClickListener implements View.OnClickListener {
	private final CholOtherTypeLandscape activity;

	LandscapeCancelClickListener(final CholOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
