/*
 * When a BloodPressureDialog wheel settles, looks up its current item in maxAdapter and highlights
 * that text. It does not touch maxValue.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 上限波轮停稳后放大当前项
 */
final class MaxWheelScrollListener implements OnWheelScrollListener {
	final BloodPressureDialog dialog;

	MaxWheelScrollListener(BloodPressureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The index comes from the wheel and the text from maxAdapter, so attach this listener
		// only to that adapter's wheel.
		dialog.highlightSelected(dialog.maxAdapter.getItemText(wheel.getCurrentItem()), dialog.maxAdapter);
	}
}
