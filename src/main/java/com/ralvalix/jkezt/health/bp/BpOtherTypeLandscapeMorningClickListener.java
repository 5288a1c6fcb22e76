/*
 * Morning choice in BpOtherTypeLandscape: adds extra morning=0 to its intent, returns it with
 * result code 2, finishes, and plays the exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpOtherTypeLandscapeMorningClickListener implements View.OnClickListener {
	
	final BpOtherTypeLandscape activity;
	
	BpOtherTypeLandscapeMorningClickListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 早晨
		Bundle bundle = new Bundle();
		bundle.putString("morning", "0");
		// Uses the same code and extra as the portrait morning listener.
		activity.setResult(2, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
