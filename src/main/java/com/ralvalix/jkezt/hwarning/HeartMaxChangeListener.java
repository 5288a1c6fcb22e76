/*
 * Keeps the heart rate upper limit in step with its wheel.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 上限波轮改变：记下所选值并放大该项
 */
final class HeartMaxChangeListener implements OnWheelChangedListener {
	final HeartRateDialog dialog;

	HeartMaxChangeListener(HeartRateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String text = dialog.maxAdapter.getItemText(newValue);
		// Parses the text as an integer, so "100" gives 100. Non-numeric text throws
		// NumberFormatException.
		dialog.maxValue = Integer.parseInt(text);
		dialog.highlightSelected(text, dialog.maxAdapter);
	}
}
