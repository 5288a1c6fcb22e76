/*
 * Unregisters itself from timeView's observer on its first global layout callback and does nothing
 * else.
 */
package com.ralvalix.jkezt.health.temperature;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后只需一次，移除自己
 */
final class TimeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TptMain main;

	TimeLayoutListener(TptMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// Picks the removal method by API level; below 16 only the older name exists.
		if (ScreenUtils.sdkVersion < 16)
			main.timeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			main.timeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
