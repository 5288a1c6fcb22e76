/*
 * Cancel button of BpInputValue: closes the screen without setting a result, then plays the exit
 * transition.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpInputValueCancelListener implements View.OnClickListener {
	final BpInputValue bpInputValue;

	BpInputValueCancelListener(BpInputValue value) {
		bpInputValue = value;
	}

	@Override
	public final void onClick(View v) {
		bpInputValue.finish();
		ActivityUtils.applyExitAnimation(bpInputValue);
	}
}
