/*
 * Sets main.scrollDirection from finger movement: a down event records x, and each move compares
 * against the last x, giving 0 when the finger goes left and 1 otherwise.
 */
package com.ralvalix.jkezt.health.bp;

import android.view.MotionEvent;
import android.view.View;

final class BpMainTouchListener implements View.OnTouchListener {

	final BpMain main;

	BpMainTouchListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			main.touchX = x;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (x - main.touchX < 0)// 向左滑
				main.scrollDirection = 0;
			else
				main.scrollDirection = 1;
			main.touchX = x;
		}
		// Returning false leaves the event unconsumed, so the view keeps its normal touch
		// handling.
		return false;
	}

}
