/*
 * Only the finish event matters here. Once the day wheel stops, the current item's text goes to
 * highlightItem so the snapped item is enlarged; the start event is ignored.
 */
package com.ralvalix.jkezt.widget;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 日波轮停稳后放大当前项
 */
final class DayScrollListener implements OnWheelScrollListener {
	final DateWheelDialog dialog;

	DayScrollListener(DateWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.highlightItem(dialog.dayAdapter.getItemText(wheel.getCurrentItem()), dialog.dayAdapter);
	}
}
