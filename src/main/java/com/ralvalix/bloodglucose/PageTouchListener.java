/*
 * Handles page touches: it blocks them while a page switch is running, and otherwise records the
 * drag direction in CloudBtbs for the paging code.
 */
package com.ralvalix.bloodglucose;

import android.view.MotionEvent;
import android.view.View;

import com.control.flingpage.ScrollConfig;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class PageTouchListener implements View.OnTouchListener {
	private CloudBtbs btbs;

	PageTouchListener(CloudBtbs btbs) {
		this.btbs = btbs;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		boolean consumed = true;
		boolean result;
		// While switchingPage is 1 every touch is consumed by returning true.
		if (this.btbs.switchingPage == 1) {
			result = consumed;
		} else {
			float x = event.getX();
			float y = event.getY();
			ToastUtil.init();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				ToastUtil.init();
				this.btbs.touchStartX = x;
				this.btbs.touchStartY = y;
			}

			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				ToastUtil.init();
				// A move trips the flags if x changed by more than 5 or y by less than 10. Moving
				// x from 100 to 92 trips them and sets moveDirection 0.
				if (Math.abs(x - this.btbs.touchStartX) > 5.0F
						|| Math.abs(y - this.btbs.touchStartY) < 10.0F) {
					AppState.selectedYear = 1;
					ScrollConfig.touchDisabled = consumed;
				}

				// A leftward move gives 0 and a rightward or zero move gives 1, as
				// PageChangeListener does for positions.
				if (x - this.btbs.touchStartX < 0.0F) {
					this.btbs.moveDirection = 0;
				} else {
					this.btbs.moveDirection = 1;
				}

				// The start point moves to the current point, so each event is compared with the
				// previous one, not with the first touch.
				this.btbs.touchStartX = x;
				this.btbs.touchStartY = y;
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {
				ToastUtil.init();
				AppState.selectedYear = 0;
			}

			// Returning false lets the view go on handling the event.
			result = false;
		}

		return result;
	}
}
