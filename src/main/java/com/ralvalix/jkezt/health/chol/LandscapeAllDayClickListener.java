/*
 * Closes CholOtherTypeLandscape on click and hands result code 4, with the extra "allday" set to
 * "0", back to the screen that started it.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class LandscapeAllDayClickListener implements View.OnClickListener {
	private final CholOtherTypeLandscape activity;

	LandscapeAllDayClickListener(final CholOtherTypeLandscape parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(final View v) {
		final Bundle b = new Bundle();
		b.putString("allday", "0");
		// This matches the portrait all-day listener's code and key. The other period choices use
		// codes 0 to 3.
		activity.setResult(4, activity.getIntent()
				.putExtras(b));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
