/*
 * When an InputRangeDialog wheel settles, looks up its current item in minMinAdapter and
 * highlights that text. It does not touch minMinValue.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 第二位小数波轮停稳后放大当前项
 */
final class MinMinWheelScrollListener implements OnWheelScrollListener {
	final InputRangeDialog dialog;

	MinMinWheelScrollListener(InputRangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The index comes from the wheel and the text from minMinAdapter, so attach this listener
		// only to that adapter's wheel.
		dialog.highlightSelected(dialog.minMinAdapter.getItemText(wheel.getCurrentItem()), dialog.minMinAdapter);
	}
}
