/*
 * Global layout listener on BsMain's targetText that does nothing but unregister itself on its
 * first callback.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 只在第一次布局时收到通知
 */
final class TargetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BsMain main;

	TargetLayoutListener(BsMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// Chooses the removal method by API level: below 16 only removeGlobalOnLayoutListener
		// exists, which is why NewApi is suppressed.
		if (ScreenUtils.sdkVersion < 16)
			main.targetText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			main.targetText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
