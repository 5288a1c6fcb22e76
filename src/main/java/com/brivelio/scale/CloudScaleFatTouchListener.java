/*
 * Tracks touches on the fat pager while fatReloading is not 1. It records the start point and
 * swipe direction on CloudScalenew and sets shared drag flags. During a reload it returns true to
 * consume the touch; otherwise it returns false so the pager still handles it.
 */
package com.brivelio.scale;

import android.view.MotionEvent;
import android.view.View;

import com.control.flingpage.ScrollConfig;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class CloudScaleFatTouchListener implements View.OnTouchListener {

	private CloudScalenew scale;

	CloudScaleFatTouchListener(CloudScalenew scale) {
		this.scale = scale;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (this.scale.fatReloading != 1) {
			float x = event.getX();
			float y = event.getY();
			ToastUtil.init();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ToastUtil.init();
				// touchEndX follows the finger for direction, while touchStartX and touchStartY
				// stay at the down point.
				this.scale.touchEndX = x;
				this.scale.touchStartX = x;
				this.scale.touchStartY = y;
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				ToastUtil.init();
				// The drag test measures from the fixed down point: x more than 5 away, or y
				// within 10, sets selectedYear 1 and ScrollConfig.touchDisabled. ACTION_UP resets
				// only selectedYear.
				if ((Math.abs(x - this.scale.touchStartX) > 5.0F)
						|| (Math.abs(y - this.scale.touchStartY) < 10.0F)) {
					AppState.selectedYear = 1;
					ScrollConfig.touchDisabled = true;
				}
				// Direction follows the x change since the last event: negative gives 0, otherwise
				// 1; touchEndX is reset on each move.
				if (x - this.scale.touchEndX < 0.0F) {
					this.scale.fatMoveDirection = 0;
				} else {
					this.scale.fatMoveDirection = 1;
				}
				this.scale.touchEndX = x;
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				ToastUtil.init();
				AppState.selectedYear = 0;
			}
			return false;
		}
		return true;
	}
}
