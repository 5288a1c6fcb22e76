/*
 * Closes BpOtherType without setting a result, so the caller gets Activity.RESULT_CANCELED with no
 * data, then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpOtherTypeCancelClickListener implements View.OnClickListener {
	
	final BpOtherType activity;
	
	BpOtherTypeCancelClickListener(BpOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
