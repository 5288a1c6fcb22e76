/*
 * Closes the UaMain screen when clicked, then applies the exit animation to it.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.View;

import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaFinishClickListener implements View.OnClickListener {

	final UaMain main;

	UaFinishClickListener(UaMain activity) {
		this.main = activity;
	}

	@Override
	public final void onClick(View view) {
		this.main.finish();
		ActivityUtils.applyExitAnimation(main);
	}
}
