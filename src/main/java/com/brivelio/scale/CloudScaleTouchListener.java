/*
 * Tracks touches on the weight pager while weightReloading is not 1, setting drag flags and
 * weightMoveDirection on the screen. It returns true to consume touches during a reload and false
 * otherwise, so the pager still scrolls.
 */
package com.brivelio.scale;

import android.view.MotionEvent;
import android.view.View;

import com.control.flingpage.ScrollConfig;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class CloudScaleTouchListener implements View.OnTouchListener {
	
	private CloudScalenew scale;
	
	CloudScaleTouchListener(CloudScalenew scale) {
		this.scale = scale;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if (this.scale.weightReloading != 1) {
			float x = event.getX();
			float y = event.getY();
			ToastUtil.init();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ToastUtil.init();
				this.scale.touchStartX = x;
				this.scale.touchStartY = y;
			}
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				ToastUtil.init();
				if ((Math.abs(x - this.scale.touchStartX) > 5.0F)
						|| (Math.abs(y - this.scale.touchStartY) < 10.0F)) {
					AppState.selectedYear = 1;
					ScrollConfig.touchDisabled = true;
				}
				// The start point moves to the current position on every move. Direction therefore
				// compares with the previous event, and the 5 and 10 drag limits also apply only
				// to the last step.
				if (x - this.scale.touchStartX < 0.0F) {
					this.scale.weightMoveDirection = 0;
				} else {
					this.scale.weightMoveDirection = 1;
				}
				this.scale.touchStartX = x;
				this.scale.touchStartY = y;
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
