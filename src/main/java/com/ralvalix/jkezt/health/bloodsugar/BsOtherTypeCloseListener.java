/*
 * Dismisses the BsOtherType screen without setting a result, then plays the exit animation.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;
import android.view.View.OnClickListener;

import com.ralvalix.jkezt.utils.ActivityUtils;

// 关闭按钮
final class BsOtherTypeCloseListener implements OnClickListener{
	final BsOtherType activity;
	
	BsOtherTypeCloseListener(BsOtherType activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		// With no setResult call here, the caller gets any result that was set earlier, or the
		// platform default.
		activity.finish();
        ActivityUtils.applyExitAnimation(activity);
	}
}
