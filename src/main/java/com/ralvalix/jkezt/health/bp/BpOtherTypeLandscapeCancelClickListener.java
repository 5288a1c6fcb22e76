/*
 * Closes BpOtherTypeLandscape without setting a result, so the caller receives
 * Activity.RESULT_CANCELED and no data, then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpOtherTypeLandscapeCancelClickListener implements View.OnClickListener {
	
	final BpOtherTypeLandscape activity;
	
	BpOtherTypeLandscapeCancelClickListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
