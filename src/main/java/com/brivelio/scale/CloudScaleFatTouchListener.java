package com.brivelio.scale;

import android.view.MotionEvent;
import android.view.View;

import com.control.flingpage.ScrollConfig;
import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class CloudScaleFatTouchListener implements View.OnTouchListener {

	private CloudScalenew scale;

	CloudScaleFatTouchListener(CloudScalenew paramCloudScalenew) {
		this.scale = paramCloudScalenew;
	}

	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// While fatReloading is 1 touches are consumed; otherwise false is returned so the pager
		// still handles them.
		if (this.scale.fatReloading != 1) {
			float f1 = paramMotionEvent.getX();
			float f2 = paramMotionEvent.getY();
			ToastUtil.init();
			if (paramMotionEvent.getAction() == 0) {
				ToastUtil.init();
				this.scale.touchEndX = f1;
				this.scale.touchStartX = f1;
				this.scale.touchStartY = f2;
			}
			if (paramMotionEvent.getAction() == 2) {
				ToastUtil.init();
				if ((Math.abs(f1 - this.scale.touchStartX) > 5.0F)
						|| (Math.abs(f2 - this.scale.touchStartY) < 10.0F)) {
					AppState.selectedYear = 1;
					ScrollConfig.touchDisabled = true;
				}
				// Direction follows the x change since the last event: negative gives 0, otherwise
				// 1; touchEndX is reset on each move.
				if (f1 - this.scale.touchEndX < 0.0F) {
					this.scale.fatMoveDirection = 0;
				} else {
					this.scale.fatMoveDirection = 1;
				}
				this.scale.touchEndX = f1;
			}
			if (paramMotionEvent.getAction() == 1) {
				ToastUtil.init();
				AppState.selectedYear = 0;
			}
			return false;
		}
		return true;
	}
}
