/*
 * First of three one-shot layout listeners on UaMain: it stores the full layout height in
 * pendingCount, which UaTimeLayoutListener later reduces by reservedCount.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后读取整个界面的高度
 */
final class UaScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final UaMain main;
	final RelativeLayout layout;

	UaScrollLayoutListener(UaMain main, RelativeLayout layout) {
		this.main = main;
		this.layout = layout;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		if (ScreenUtils.sdkVersion < 16)
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Only stored here; no resize happens until the time row has been measured.
		main.pendingCount = layout.getHeight();
	}
}
