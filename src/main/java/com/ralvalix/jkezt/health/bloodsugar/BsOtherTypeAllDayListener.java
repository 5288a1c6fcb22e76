/*
 * Closes the BsOtherType screen on click, returning result code 4 with the extra "allday" set to
 * "0" on the launching intent, then runs the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BsOtherTypeAllDayListener implements OnClickListener{
	final BsOtherType activity;
	
	BsOtherTypeAllDayListener(BsOtherType activity){
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("allday", "0");
		// setResult must come before finish for the caller to receive code 4.
		activity.setResult(4,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
