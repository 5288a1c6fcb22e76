/*
 * Ignores the start of scrolling. When the month wheel settles, the text at its current index is
 * passed to highlightItem with the month adapter, enlarging the snapped item.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 月波轮停稳后放大当前项
 */
final class MonthScrollListener implements OnWheelScrollListener {
	final DateWheelDialog dialog;

	MonthScrollListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.highlightItem(dialog.monthAdapter.getItemText(wheel.getCurrentItem()), dialog.monthAdapter);
	}
}
