/*
 * Click handler that closes the BsOtherType screen with result code 1 and the extra "ameal" set to
 * "0" on its launching intent, then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 餐后
final class BsOtherTypeAfterMealListener implements OnClickListener{
	final BsOtherType activity;
	
	BsOtherTypeAfterMealListener(BsOtherType activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ameal", "0");
		// The result is set before finish so that it is in place when the activity closes.
		activity.setResult(1,activity.getIntent().putExtras(bundle));
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
