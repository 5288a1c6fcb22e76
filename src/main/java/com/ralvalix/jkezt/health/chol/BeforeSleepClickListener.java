/*
 * Closes CholOtherType on click and hands result code 2, with the extra "bsleep" set to "0", back
 * to the screen that started it.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BeforeSleepClickListener implements View.OnClickListener {
	private final CholOtherType activity;

	BeforeSleepClickListener(final CholOtherType activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Bundle b = new Bundle();
		b.putString("bsleep", "0");
		// putExtras returns the same launching intent, so that intent is returned as the result.
		activity.setResult(2, activity.getIntent()
				.putExtras(b));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
