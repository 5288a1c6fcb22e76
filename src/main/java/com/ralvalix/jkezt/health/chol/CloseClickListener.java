/*
 * Closes CholMain on click and plays the shared exit animation.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class CloseClickListener implements View.OnClickListener {
	private final CholMain activity;

	CloseClickListener(final CholMain activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// No result is set, so the caller gets the default canceled result.
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
