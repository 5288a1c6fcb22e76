/*
 * Click handler that closes the BsOtherType screen with result code 3 and the extra "earlymorning"
 * set to "0", then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeEarlyMorningListener implements OnClickListener{
	final BsOtherType activity;
	
	BsOtherTypeEarlyMorningListener(BsOtherType activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("earlymorning", "0");
		// The extras go onto the activity's own launching intent, and the result is set before
		// finish so it is delivered.
		activity.setResult(3,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
