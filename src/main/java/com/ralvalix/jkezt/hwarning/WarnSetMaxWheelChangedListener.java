/*
 * On each change, reads item newValue from WarningSetDialog's maxAdapter and stores it as an int
 * in maxValue ("0" becomes 0). It then highlights that text.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 整数位波轮改变：记下所选值并放大该项
 */
final class WarnSetMaxWheelChangedListener implements OnWheelChangedListener {
	final WarningSetDialog dialog;

	WarnSetMaxWheelChangedListener(WarningSetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String text = dialog.maxAdapter.getItemText(newValue);
		// If the text is not an integer, this throws NumberFormatException and the highlight never
		// runs, leaving the old maxValue in place.
		dialog.maxValue = Integer.parseInt(text);
		dialog.highlightSelected(text, dialog.maxAdapter);
	}
}
