/*
 * On each change, reads item newValue from BpInputDialog's thirdAdapter and stores it as an int in
 * selectedPm ("72" becomes 72). It then highlights the text.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 心率波轮改变：记下所选值并放大该项
 */
final class PmChangeListener implements OnWheelChangedListener {
	final BpInputDialog dialog;

	PmChangeListener(BpInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String text = dialog.thirdAdapter.getItemText(newValue);
		// If the text is not an integer, this throws NumberFormatException and the highlight is
		// skipped.
		dialog.selectedPm = Integer.parseInt(text);
		dialog.highlightSelected(text, dialog.thirdAdapter);
	}
}
