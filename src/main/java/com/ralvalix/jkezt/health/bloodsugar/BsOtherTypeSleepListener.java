/*
 * Click handler that ends the BsOtherType screen with result code 2 and the extra "bsleep" set to
 * "0", then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeSleepListener implements OnClickListener{
	final BsOtherType activity;
	
	BsOtherTypeSleepListener(BsOtherType activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("bsleep", "0");
		// The result is set before finish so that it is delivered when the activity closes.
		activity.setResult(2,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
