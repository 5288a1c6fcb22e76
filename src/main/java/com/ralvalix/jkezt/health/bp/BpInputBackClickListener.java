/*
 * Back button of BpInput: finishes the screen without a result and plays the exit transition,
 * dropping the entered values.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpInputBackClickListener implements View.OnClickListener {
	final BpInput bpInput;

	BpInputBackClickListener(BpInput input) {
		bpInput = input;
	}

	@Override
	public final void onClick(View v) {
		bpInput.finish();
		ActivityUtils.applyExitAnimation(bpInput);
	}
}
