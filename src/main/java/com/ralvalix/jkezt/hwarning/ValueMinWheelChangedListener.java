/*
 * On each change, reads item newValue from ValueRangeDialog's minAdapter and stores it as an int
 * in minValue ("5" becomes 5). It then highlights that text.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 小数波轮改变：记下所选值并放大该项
 */
final class ValueMinWheelChangedListener implements OnWheelChangedListener {
	final ValueRangeDialog dialog;

	ValueMinWheelChangedListener(ValueRangeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String text = dialog.minAdapter.getItemText(newValue);
		// If the text is not an integer, this throws NumberFormatException and the highlight never
		// runs.
		dialog.minValue = Integer.parseInt(text);
		dialog.highlightSelected(text, dialog.minAdapter);
	}
}
