/*
 * Closes CholOtherTypeLandscape on click and hands result code 1, with the extra "ameal" set to
 * "0", back to the screen that started it.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class LandscapeAfterMealClickListener implements View.OnClickListener {
	private final CholOtherTypeLandscape activity;

	LandscapeAfterMealClickListener(final CholOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Bundle b = new Bundle();
		b.putString("ameal", "0");
		// This uses the same code and key as the portrait CholOtherType listener, so both screens
		// return matching results.
		activity.setResult(1, activity.getIntent()
				.putExtras(b));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
