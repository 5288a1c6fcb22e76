/*
 * Back button of BpMain: finishes the screen and plays the exit transition.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BpMainBackClickListener implements View.OnClickListener {
	final BpMain main;

	BpMainBackClickListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		main.finish();
		ActivityUtils.applyExitAnimation(main);
	}
}
