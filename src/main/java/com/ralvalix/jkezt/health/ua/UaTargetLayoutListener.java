/*
 * One-shot listener that adds targetView's height to UaMain.reservedCount after layout.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后读取对比文字的高度
 */
final class UaTargetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final UaMain main;

	UaTargetLayoutListener(UaMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		if (ScreenUtils.sdkVersion < 16)
			main.targetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			main.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Adds rather than assigns, so the time row height added by UaTimeLayoutListener is kept
		// whichever listener runs first.
		main.reservedCount += main.targetView.getHeight();
	}
}
