/*
 * Night choice in BpOtherTypeLandscape: adds extra night=0 to its intent, returns it with result
 * code 5, finishes, and plays the exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpOtherTypeLandscapeNightClickListener implements View.OnClickListener {
	
	final BpOtherTypeLandscape activity;
	
	BpOtherTypeLandscapeNightClickListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 晚上
		Bundle bundle = new Bundle();
		bundle.putString("night", "0");
		// Uses the same code and extra as the portrait night listener.
		activity.setResult(5, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
