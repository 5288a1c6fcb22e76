/*
 * Infers swipe direction from raw touches: scaleFactor holds the last x, a move to a smaller x
 * sets scrollDirection 0 and any other move sets 1. Returning false leaves the event to the view.
 */
package com.ralvalix.jkezt.health.ua;

import android.view.MotionEvent;
import android.view.View;

final class UaTouchListener implements View.OnTouchListener {

	final UaMain main;

	UaTouchListener(UaMain activity) {
		this.main = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {

		float x = motionEvent.getX();

		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// 按下时记录位置
			this.main.scaleFactor = x;
		}

		if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			// 滚动时判断,滚动方向
			if (x - this.main.scaleFactor < 0) {
				this.main.scrollDirection = 0;
			} else {
				this.main.scrollDirection = 1;
			}
			this.main.scaleFactor = x;
		}

		return false;
	}
}
