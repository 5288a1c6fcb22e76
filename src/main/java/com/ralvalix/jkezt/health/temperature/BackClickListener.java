/*
 * Back-button handler for SpaceMain: finishes the activity, then applies the shared exit
 * animation.
 */
package com.ralvalix.jkezt.health.temperature;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BackClickListener implements View.OnClickListener {
	final SpaceMain main;

	BackClickListener(SpaceMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		main.finish();
		ActivityUtils.applyExitAnimation(main);
	}
}
