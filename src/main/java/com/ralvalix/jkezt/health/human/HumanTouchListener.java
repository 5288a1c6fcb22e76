/*
 * Tracks horizontal finger movement into loadDirection, keeping the last x in scaleFactor; a move
 * to a smaller x sets 0, and any other move sets 1.
 */
package com.ralvalix.jkezt.health.human;

import android.view.MotionEvent;
import android.view.View;

final class HumanTouchListener implements View.OnTouchListener {

	final HumanMain main;

	HumanTouchListener(HumanMain main) {
		this.main = main;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			main.scaleFactor = x;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (x - main.scaleFactor < 0) {
				main.loadDirection = 0;
			} else {
				main.loadDirection = 1;
			}
			main.scaleFactor = x;
		}
		// Returning false leaves the event unconsumed, so other handlers still get it.
		return false;
	}

}
