/*
 * Records the lower limit chosen on the range dialog's wheel in secondValue.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 下限波轮改变：记下所选值并放大该项
 */
final class HealthMinWheelChangedListener implements OnWheelChangedListener {
	final HealthRangeDialog dialog;

	HealthMinWheelChangedListener(HealthRangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String text = dialog.minAdapter.getItemText(newValue);
		// Parses the text as an integer, so "90" gives 90. Text that is not a whole number throws
		// NumberFormatException.
		dialog.secondValue = Integer.parseInt(text);
		dialog.highlightSelected(text, dialog.minAdapter);
	}
}
