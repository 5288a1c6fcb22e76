/*
 * When the wheel settles, highlights BpInputDialog's secondAdapter item at the wheel's current
 * index. It does not touch selectedPdp.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 舒张压波轮停稳后放大当前项
 */
final class PdpScrollListener implements OnWheelScrollListener {
	final BpInputDialog dialog;

	PdpScrollListener(BpInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The index comes from the wheel and the text from secondAdapter, so both must belong to
		// the same wheel.
		dialog.highlightSelected(dialog.secondAdapter.getItemText(wheel.getCurrentItem()), dialog.secondAdapter);
	}
}
