/*
 * Global layout listener on BsMain's timeText whose only work is removing itself on the first
 * callback.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 只在第一次布局时收到通知
 */
final class TimeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BsMain main;

	TimeLayoutListener(BsMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// Below API 16 the older removeGlobalOnLayoutListener is used; the newer name is called
		// otherwise, hence the NewApi suppression.
		if (ScreenUtils.sdkVersion < 16)
			main.timeText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			main.timeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
