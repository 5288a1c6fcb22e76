/*
 * Closes the BsOtherTypeLandscape screen with result code 0 and the extra "bmeal" set to "0" on
 * the launching intent, then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeLandscapeBeforeMealListener implements OnClickListener{
	final BsOtherTypeLandscape activity;
	
	BsOtherTypeLandscapeBeforeMealListener(BsOtherTypeLandscape activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("bmeal", "0");
		// Code 0 equals Activity.RESULT_CANCELED, so the caller tells this apart from closing only
		// by the "bmeal" extra.
		activity.setResult(0,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
