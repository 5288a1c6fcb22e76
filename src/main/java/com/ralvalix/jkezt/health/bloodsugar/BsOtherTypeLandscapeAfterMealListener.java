/*
 * Closes the BsOtherTypeLandscape screen on click with result code 1 and the extra "ameal" set to
 * "0" on its launching intent, then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeLandscapeAfterMealListener implements OnClickListener{
	final BsOtherTypeLandscape activity;
	
	BsOtherTypeLandscapeAfterMealListener(BsOtherTypeLandscape activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ameal", "0");
		// The result is set before finish; it is the same code and key that the portrait
		// after-meal handler returns.
		activity.setResult(1,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
