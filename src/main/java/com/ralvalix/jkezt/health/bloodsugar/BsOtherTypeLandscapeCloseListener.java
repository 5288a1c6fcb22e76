/*
 * Dismisses the BsOtherTypeLandscape screen without setting any result, then plays the exit
 * animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeLandscapeCloseListener implements OnClickListener{
	final BsOtherTypeLandscape activity;
	
	BsOtherTypeLandscapeCloseListener(BsOtherTypeLandscape activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The caller receives any result that was set earlier, or the platform default.
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
