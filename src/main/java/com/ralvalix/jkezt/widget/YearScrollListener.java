/*
 * Does nothing when scrolling starts. After the year wheel settles, the current item's text goes
 * to highlightItem with the year adapter so the snapped item is enlarged.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 年波轮停稳后放大当前项
 */
final class YearScrollListener implements OnWheelScrollListener {
	final DateWheelDialog dialog;

	YearScrollListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.highlightItem(dialog.yearAdapter.getItemText(wheel.getCurrentItem()), dialog.yearAdapter);
	}
}
