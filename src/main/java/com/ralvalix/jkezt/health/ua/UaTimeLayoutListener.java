/*
 * One-shot listener that adds timeView's height to reservedCount and then resizes UaMain's result
 * area with whatever remains.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后读取时间文字的高度，按剩下的高度调整结果区域
 */
final class UaTimeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final UaMain main;

	UaTimeLayoutListener(UaMain main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		if (ScreenUtils.sdkVersion < 16)
			main.timeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			main.timeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		main.reservedCount += main.timeView.getHeight();
		// Needs pendingCount and the target height already stored; e.g. 1200 minus 150 and 100
		// gives 950.
		main.adjustResultLayout(main.pendingCount - main.reservedCount);
	}
}
