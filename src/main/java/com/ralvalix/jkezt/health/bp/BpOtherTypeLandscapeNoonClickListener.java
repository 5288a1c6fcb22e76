/*
 * Noon choice in BpOtherTypeLandscape: adds extra noon=0 to its intent, returns it with result
 * code 3, finishes, and plays the exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpOtherTypeLandscapeNoonClickListener implements View.OnClickListener {
	
	final BpOtherTypeLandscape activity;
	
	BpOtherTypeLandscapeNoonClickListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 中午
		Bundle bundle = new Bundle();
		bundle.putString("noon", "0");
		// Uses the same code and extra as the portrait noon listener.
		activity.setResult(3, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
