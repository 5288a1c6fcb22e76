/*
 * Back button of CholInput: finishes the screen and plays the exit transition.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BackClickListener implements View.OnClickListener {
	final CholInput input;

	BackClickListener(CholInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		input.finish();
		ActivityUtils.applyExitAnimation(input);
	}
}
