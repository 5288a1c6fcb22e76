/*
 * Runs when an InputRangeDialog wheel stops scrolling. It reads the current item's text from the
 * dialog's minAdapter and passes it to the dialog's highlightSelected.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 第一位小数波轮停稳后放大当前项
 */
final class InputMinWheelScrollListener implements OnWheelScrollListener {
	final InputRangeDialog dialog;

	InputMinWheelScrollListener(InputRangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The index comes from the wheel but the text comes from minAdapter, so attach this
		// listener only to the wheel built on that adapter.
		dialog.highlightSelected(dialog.minAdapter.getItemText(wheel.getCurrentItem()), dialog.minAdapter);
	}
}
