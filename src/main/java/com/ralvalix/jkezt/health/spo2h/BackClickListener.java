/*
 * Back-button handler for BloodOxygenMain: finishes the activity, then applies the shared exit
 * animation to it.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class BackClickListener implements View.OnClickListener {
	final BloodOxygenMain main;

	BackClickListener(BloodOxygenMain main) {
		this.main = main;
	}

	@Override
	public final void onClick(View v) {
		main.finish();
		ActivityUtils.applyExitAnimation(main);
	}
}
