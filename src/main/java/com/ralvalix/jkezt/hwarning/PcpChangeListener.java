/*
 * On each change, reads item newValue from BpInputDialog's firstAdapter and stores it as an int in
 * selectedPcp ("120" becomes 120). It then highlights the text.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 收缩压波轮改变：记下所选值并放大该项
 */
final class PcpChangeListener implements OnWheelChangedListener {
	final BpInputDialog dialog;

	PcpChangeListener(BpInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String text = dialog.firstAdapter.getItemText(newValue);
		// If the text is not an integer, this throws NumberFormatException and the highlight is
		// skipped.
		dialog.selectedPcp = Integer.parseInt(text);
		dialog.highlightSelected(text, dialog.firstAdapter);
	}
}
