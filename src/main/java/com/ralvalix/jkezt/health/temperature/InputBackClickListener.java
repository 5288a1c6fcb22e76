/*
 * Back-button handler for TptInput: finishes the entry screen without setting a result, then
 * applies the exit animation.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class InputBackClickListener implements View.OnClickListener {
	final TptInput input;

	InputBackClickListener(TptInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		input.finish();
		ActivityUtils.applyExitAnimation(input);
	}
}
