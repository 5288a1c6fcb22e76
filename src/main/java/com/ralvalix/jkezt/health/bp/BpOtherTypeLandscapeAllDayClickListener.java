/*
 * All-day choice in BpOtherTypeLandscape: adds extra allday=0 to its intent, returns it with
 * result code 0, finishes, and plays the exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpOtherTypeLandscapeAllDayClickListener implements View.OnClickListener {
	
	final BpOtherTypeLandscape activity;
	
	BpOtherTypeLandscapeAllDayClickListener(BpOtherTypeLandscape activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 所有时间
		Bundle bundle = new Bundle();
		bundle.putString("allday", "0");
		// Code 0 equals Activity.RESULT_CANCELED, so only the attached data separates this choice
		// from cancel.
		activity.setResult(0, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
