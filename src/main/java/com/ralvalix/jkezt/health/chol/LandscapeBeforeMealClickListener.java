/*
 * Closes CholOtherTypeLandscape on click and hands result code 0, with the extra "bmeal" set to
 * "0", back to the screen that started it.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class LandscapeBeforeMealClickListener implements View.OnClickListener {
	private final CholOtherTypeLandscape activity;

	LandscapeBeforeMealClickListener(final CholOtherTypeLandscape parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(final View v) {
		final Bundle b = new Bundle();
		b.putString("bmeal", "0");
		// The code and key match the portrait before-meal listener. The launching intent is
		// returned as the data.
		activity.setResult(0, activity.getIntent()
				.putExtras(b));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
