/*
 * Click handler that ends the BsOtherTypeLandscape screen with result code 4 and the extra
 * "allday" set to "0", then runs the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeLandscapeAllDayListener implements OnClickListener{
	final BsOtherTypeLandscape activity;
	
	BsOtherTypeLandscapeAllDayListener(BsOtherTypeLandscape activity){
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("allday", "0");
		// setResult precedes finish so that the caller receives code 4 with the extras.
		activity.setResult(4,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
