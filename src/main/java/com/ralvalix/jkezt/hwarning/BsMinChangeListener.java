/*
 * Keeps the blood sugar lower limit in step with its wheel.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 血糖下限波轮改变：记下所选值并放大该项
 */
final class BsMinChangeListener implements OnWheelChangedListener {
	final BloodSugarWheelDialog dialog;

	BsMinChangeListener(BloodSugarWheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String text = dialog.minAdapter.getItemText(newValue);
		// Parses the selected item's text as a float, so "3.9" gives 3.9f. Text that is not a
		// number throws NumberFormatException.
		dialog.minValue = Float.parseFloat(text);
		dialog.highlightSelected(text, dialog.minAdapter);
	}
}
