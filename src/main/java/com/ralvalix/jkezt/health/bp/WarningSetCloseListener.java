/*
 * Close button handler for the warning settings screen: it finishes the activity, then applies the
 * shared exit animation from ActivityUtils.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class WarningSetCloseListener implements View.OnClickListener {

	final BpWarningSetView warningSetView;

	WarningSetCloseListener(BpWarningSetView warningSetView) {
		this.warningSetView = warningSetView;
	}

	@Override
	public final void onClick(View v) {
		warningSetView.finish();
		ActivityUtils.applyExitAnimation(warningSetView);

	}

}
