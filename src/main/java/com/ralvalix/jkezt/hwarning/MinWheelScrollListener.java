/*
 * When a BloodPressureDialog wheel settles, looks up its current item in minAdapter and highlights
 * that text. It does not touch minValue.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 下限波轮停稳后放大当前项
 */
final class MinWheelScrollListener implements OnWheelScrollListener {
	final BloodPressureDialog dialog;

	MinWheelScrollListener(BloodPressureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The index comes from the wheel and the text from minAdapter, so attach this listener
		// only to that adapter's wheel.
		dialog.highlightSelected(dialog.minAdapter.getItemText(wheel.getCurrentItem()), dialog.minAdapter);
	}
}
