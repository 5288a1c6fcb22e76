/*
 * Closes BsInputTimeType without calling setResult, so the caller gets no time type, then plays
 * the exit transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class OtherTypeCancelListener implements View.OnClickListener {
	final BsInputTimeType activity;

	OtherTypeCancelListener(BsInputTimeType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}
}
