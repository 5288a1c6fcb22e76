/*
 * Early-morning choice in BpOtherType: adds extra earmor=0 to the activity's intent, returns it
 * with result code 1, finishes, and plays the exit animation.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Bundle;
import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpOtherTypeEarmorClickListener implements View.OnClickListener {
	
	final BpOtherType activity;
	
	BpOtherTypeEarmorClickListener(BpOtherType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 凌晨
		Bundle bundle = new Bundle();
		bundle.putString("earmor", "0");
		// Result code 1 is what identifies this choice to the caller.
		activity.setResult(1, activity.getIntent().putExtras(bundle));
		activity.finish();
		ActivityUtils.applyExitAnimation(activity);
	}

}
