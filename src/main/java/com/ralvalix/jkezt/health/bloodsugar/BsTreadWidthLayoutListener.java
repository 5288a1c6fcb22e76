/*
 * One-shot layout listener: once the chart's scroll view has a size, it sets the chart bounds and
 * point spacing in DrawConstants, redraws with the shown data, then requests the scroll to the
 * end.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class BsTreadWidthLayoutListener implements
		OnGlobalLayoutListener {
	final BsTread tread;
	
	BsTreadWidthLayoutListener(BsTread tread){
		this.tread = tread;
	}
	
	@SuppressLint("NewApi")
	public final void onGlobalLayout() {
		// The listener removes itself first so that later layouts do not rerun this; the older
		// method name serves below API 16.
		if (ScreenUtils.sdkVersion < 16) {
		    tread.scrollView.getViewTreeObserver()
		            .removeGlobalOnLayoutListener(this);
		} else {
		    tread.scrollView.getViewTreeObserver()
		            .removeOnGlobalLayoutListener(this);
		}
		DrawConstants.minValue = tread.scrollView.getWidth() - 38;
		DrawConstants.maxValue = tread.scrollView.getHeight();
		// Spacing divides the width among the gaps between visible points: minValue 400 with 5
		// visible points gives an itemWidth of 100.
		tread.itemWidth = DrawConstants.minValue / (DrawConstants.visiblePointCount - 1);
		BsTread.updateChart(tread, tread.shownData);

		BsTread.postScrollToEnd(tread, 100);
	}

}
