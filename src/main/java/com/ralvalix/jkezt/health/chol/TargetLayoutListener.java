/*
 * Runs once. On the first layout pass it unregisters from targetText's observer, using the
 * pre-API-16 method name on older releases, since the newer name only exists from API level 16.
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后移除自身
 */
final class TargetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CholMain main;

	TargetLayoutListener(CholMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		if (ScreenUtils.sdkVersion < 16)
			main.targetText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			main.targetText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
