/*
 * Fires a single time. The first layout pass removes it from timeText's observer, and releases
 * below API 16 need the older, deprecated removal method name.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后移除自身
 */
final class TimeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CholMain main;

	TimeLayoutListener(CholMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		if (ScreenUtils.sdkVersion < 16)
			main.timeText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			main.timeText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
