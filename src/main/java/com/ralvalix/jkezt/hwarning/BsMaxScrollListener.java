/*
 * Enlarges the upper limit wheel's current item again once scrolling stops, so the highlight
 * matches where the wheel settled. maxValue itself is set only by the change listener, and the
 * start of scrolling does nothing.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 血糖上限波轮停稳后放大当前项
 */
final class BsMaxScrollListener implements OnWheelScrollListener {
	final BloodSugarWheelDialog dialog;

	BsMaxScrollListener(BloodSugarWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.highlightSelected(dialog.maxAdapter.getItemText(wheel.getCurrentItem()), dialog.maxAdapter);
	}
}
