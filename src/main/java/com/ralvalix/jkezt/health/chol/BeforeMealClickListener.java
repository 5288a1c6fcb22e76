/*
 * Closes CholOtherType on click and hands result code 0, with the extra "bmeal" set to "0", back
 * to the screen that started it.
 */
package com.ralvalix.jkezt.health.chol;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BeforeMealClickListener implements View.OnClickListener {
	private final CholOtherType activity;

	BeforeMealClickListener(final CholOtherType parent) {
		this.activity = parent;
	}

	@Override
	public void onClick(final View v) {
		final Bundle b = new Bundle();
		b.putString("bmeal", "0");
		// The launching intent itself carries the extras back as the result data.
		activity.setResult(0, activity.getIntent()
				.putExtras(b));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
