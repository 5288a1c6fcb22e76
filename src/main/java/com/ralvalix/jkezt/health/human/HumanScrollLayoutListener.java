/*
 * Unregisters itself on the first layout pass so the resize happens only once. It then gives the
 * scroll view's height to resizeResultViews.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 滚动区布局完成后按它的高度调整结果区的大小
 */
final class HumanScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HumanMain main;

	HumanScrollLayoutListener(HumanMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// The shorter removal method exists only from API 16, so older systems take the deprecated
		// name.
		if (ScreenUtils.sdkVersion < 16) {
			main.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			main.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		main.resizeResultViews(main.scrollView.getHeight());
	}
}
