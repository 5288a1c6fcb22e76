/*
 * Tracks the horizontal direction of the finger over the pager in CholMain.scrollDirection,
 * keeping the last seen x in scrollOffset.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.MotionEvent;
import android.view.View;

final class PageTouchListener implements View.OnTouchListener {
	private final CholMain activity;

	PageTouchListener(final CholMain activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent m) {
		final float nowX = m.getX();
		if (m.getAction() == MotionEvent.ACTION_DOWN) {
			activity.scrollOffset = nowX;
		}
		if (m.getAction() == MotionEvent.ACTION_MOVE) {
			// A move to the left sets 0, and a move to the right or no move sets 1. For example, x
			// going from 300 to 280 gives 0.
			if ((nowX - activity.scrollOffset) < 0) {
				activity.scrollDirection = 0;
			} else {
				activity.scrollDirection = 1;
			}
			activity.scrollOffset = nowX;
		}
		// Returning false leaves the event to the view's own handling, so swiping still works.
		return false;
	}
}
