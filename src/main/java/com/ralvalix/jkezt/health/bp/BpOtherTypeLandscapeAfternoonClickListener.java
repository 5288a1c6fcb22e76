/*
 * Afternoon choice in the landscape BpOtherTypeLandscape: adds extra afternoon=0 to its intent,
 * returns it with result code 4, finishes, and plays the exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpOtherTypeLandscapeAfternoonClickListener implements View.OnClickListener {
	
	final BpOtherTypeLandscape activity;
	
	BpOtherTypeLandscapeAfternoonClickListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 下午
		Bundle bundle = new Bundle();
		bundle.putString("afternoon", "0");
		// Uses the same code and extra as the portrait afternoon listener, so callers handle both
		// alike.
		activity.setResult(4, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
