/*
 * After the chart's scroll view is laid out, unregisters itself and derives the drawing sizes from
 * the view. It then redraws the chart and schedules the delayed task with 100.
 */
package com.ralvalix.jkezt.health.human;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class HumanTreadWidthLayout implements ViewTreeObserver.OnGlobalLayoutListener {

	final HumanTread main;

	HumanTreadWidthLayout(HumanTread main) {
		this.main = main;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onGlobalLayout() {

		if (ScreenUtils.sdkVersion < 16) {
			main.horizontalScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			main.horizontalScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		// The width minus 38 is the drawable span, split into visiblePointCount - 1 gaps: width
		// 638 with 7 points gives 600 / 6 = 100 pixels per item.
		DrawConstants.minValue = main.horizontalScroll.getWidth() - 38;
		DrawConstants.maxValue = main.horizontalScroll.getHeight();
		main.pixelsPerItem = DrawConstants.minValue / (DrawConstants.visiblePointCount - 1);
		main.refreshChart();

		main.scheduleDelayedTask(100);

	}

}
