/*
 * One-shot layout listener that waits until the result layout has a measured height and passes
 * that height to BsMain.scaleResultLayout.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 结果区布局完成后按可用高度调整结果区和四个页面的大小
 */
final class ResultLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final BsMain main;
	final RelativeLayout layout;

	ResultLayoutListener(BsMain main, RelativeLayout layout) {
		this.main = main;
		this.layout = layout;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {
		// Removes itself before rescaling, so later layout passes, including ones the resizing
		// triggers, do not call it again; below API 16 only the older method name exists.
		if (ScreenUtils.sdkVersion < 16)
			layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		else
			layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// getHeight is only meaningful after layout, which is why this runs from the global-layout
		// callback.
		BsMain.scaleResultLayout(main, layout.getHeight());
	}
}
