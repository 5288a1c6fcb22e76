/*
 * Closes the BsOtherTypeLandscape screen with result code 2 and the extra "bsleep" set to "0" on
 * the launching intent, then runs the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeLandscapeSleepListener implements OnClickListener{
	final BsOtherTypeLandscape activity;
	
	BsOtherTypeLandscapeSleepListener(BsOtherTypeLandscape activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("bsleep", "0");
		// setResult comes before finish so that code 2 reaches the caller.
		activity.setResult(2,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
