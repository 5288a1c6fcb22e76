/*
 * One-shot layout listener that unregisters itself on its first call and stores the layout's
 * measured height in BpMain.recordCount.
 */
package com.ralvalix.jkezt.health.bp;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 布局完成后读取整个界面的高度
 */
final class BpMainRelativeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BpMain main;
	final RelativeLayout layout;

	BpMainRelativeLayoutListener(BpMain main, RelativeLayout layout) {
		this.main = main;
		this.layout = layout;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// Removal comes first so the height is read once; below API 16 only
		// removeGlobalOnLayoutListener exists.
		if (ScreenUtils.sdkVersion < 16)
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// A height in pixels, read after layout, when it is no longer 0.
		main.recordCount = layout.getHeight();
	}
}
