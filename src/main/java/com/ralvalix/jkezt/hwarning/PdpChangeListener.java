/*
 * On each change, reads item newValue from BpInputDialog's secondAdapter and stores it as an int
 * in selectedPdp ("80" becomes 80). It then highlights the text.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelChangedListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 舒张压波轮改变：记下所选值并放大该项
 */
final class PdpChangeListener implements OnWheelChangedListener {
	final BpInputDialog dialog;

	PdpChangeListener(BpInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String text = dialog.secondAdapter.getItemText(newValue);
		// If the text is not an integer, this throws NumberFormatException and the highlight is
		// skipped.
		dialog.selectedPdp = Integer.parseInt(text);
		dialog.highlightSelected(text, dialog.secondAdapter);
	}
}
