/*
 * Closes CholOtherTypeLandscape on click and hands result code 3, with the extra "earlymorning"
 * set to "0", back to the screen that started it.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class LandscapeEarlyMorningClickListener implements View.OnClickListener {
	private final CholOtherTypeLandscape activity;

	LandscapeEarlyMorningClickListener(final CholOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Bundle b = new Bundle();
		b.putString("earlymorning", "0");
		// The code and key match the portrait early-morning listener. The launching intent is
		// returned as the result data.
		activity.setResult(3, activity.getIntent()
				.putExtras(b));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
