/*
 * Click handler that closes the BsInputValue screen without setting a result, then plays the
 * shared exit transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class CancelClickListener implements View.OnClickListener {
	final BsInputValue inputView;

	CancelClickListener(BsInputValue inputView) {
		this.inputView = inputView;
	}

	@Override
	public final void onClick(View v) {
		inputView.finish();
		ActivityUtils.applyExitAnimation(inputView);
	}
}
