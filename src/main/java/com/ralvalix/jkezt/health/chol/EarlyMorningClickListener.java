/*
 * Closes CholOtherType on click and hands result code 3, with the extra "earlymorning" set to "0",
 * back to the screen that started it.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class EarlyMorningClickListener implements View.OnClickListener {
	private final CholOtherType activity;

	EarlyMorningClickListener(final CholOtherType activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Bundle b = new Bundle();
		b.putString("earlymorning", "0");
		// The launching intent, now carrying the extras, is returned as the result data.
		activity.setResult(3, activity.getIntent()
				.putExtras(b));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
