/*
 * Runs once on the layout of CholTread's horizontalScrollView. The view's width minus 38 goes to
 * DrawConstants.minValue and its height to maxValue, and the point spacing is derived from these.
 * It then draws dataList and calls scrollToLastDelayed(100).
 */
package com.ralvalix.jkezt.health.chol;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class InitialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final CholTread tread;

	InitialLayoutListener(final CholTread parent) {
		this.tread = parent;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// The listener unregisters first so later layouts do not recompute the sizes. Below API 16
		// the older method name is used.
		if (ScreenUtils.sdkVersion < 16) {
			tread.horizontalScrollView.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		} else {
			tread.horizontalScrollView.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}
		DrawConstants.minValue = tread.horizontalScrollView.getWidth()
				- 38;
		DrawConstants.maxValue = tread.horizontalScrollView
				.getHeight();
		// The width is split into visiblePointCount - 1 gaps. For example, a 638 px view gives
		// minValue 600, and with 6 points that is 120 px per point.
		tread.pixelsPerItem = DrawConstants.minValue
				/ (DrawConstants.visiblePointCount - 1);
		tread.renderChart(tread.dataList);
		tread.scrollToLastDelayed(100);
	}

}
