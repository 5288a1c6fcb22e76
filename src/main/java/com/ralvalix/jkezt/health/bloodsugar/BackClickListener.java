/*
 * Back listener for BsInput: it finishes the activity, then lets ActivityUtils apply the exit
 * transition.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BackClickListener implements View.OnClickListener {
	final BsInput input;

	BackClickListener(BsInput input) {
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		input.finish();
		ActivityUtils.applyExitAnimation(input);
	}
}
