/*
 * Back-button handler for UaInput: finishes it without setting a result, then applies the exit
 * animation.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaBackClickListener implements View.OnClickListener {
	final UaInput input;

	UaBackClickListener(UaInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		input.finish();
		ActivityUtils.applyExitAnimation(input);
	}
}
