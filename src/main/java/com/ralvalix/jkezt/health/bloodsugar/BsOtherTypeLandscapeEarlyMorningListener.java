/*
 * Click handler that ends the BsOtherTypeLandscape screen with result code 3 and the extra
 * "earlymorning" set to "0", then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeLandscapeEarlyMorningListener implements OnClickListener{
	final BsOtherTypeLandscape activity;
	
	BsOtherTypeLandscapeEarlyMorningListener(BsOtherTypeLandscape activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("earlymorning", "0");
		// The result is set before finish, matching the code and key of the portrait early-morning
		// handler.
		activity.setResult(3,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
