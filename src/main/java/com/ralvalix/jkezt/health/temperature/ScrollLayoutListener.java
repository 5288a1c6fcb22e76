/*
 * Runs once after layout: unregisters itself, then gives TptMain the height left for the result
 * area.
 */
package com.ralvalix.jkezt.health.temperature;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后按界面高度减去目标和时间两行，调整结果区的大小
 */
final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TptMain main;
	final RelativeLayout layout;

	ScrollLayoutListener(TptMain main, RelativeLayout layout) {
		this.main = main;
		this.layout = layout;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// API levels below 16 only have removeGlobalOnLayoutListener; later levels use the renamed
		// method.
		if (ScreenUtils.sdkVersion < 16)
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Example: a 1200 px layout with a 150 px target row and a 100 px time row leaves 950 px.
		main.resizeResultLayout(layout.getHeight() - main.targetView.getHeight() - main.timeView.getHeight());
	}
}
