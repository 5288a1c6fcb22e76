/*
 * When the wheel settles, highlights BpInputDialog's firstAdapter item at the wheel's current
 * index. It does not touch selectedPcp.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 收缩压波轮停稳后放大当前项
 */
final class PcpScrollListener implements OnWheelScrollListener {
	final BpInputDialog dialog;

	PcpScrollListener(BpInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The index comes from the wheel and the text from firstAdapter, so both must belong to
		// the same wheel.
		dialog.highlightSelected(dialog.firstAdapter.getItemText(wheel.getCurrentItem()), dialog.firstAdapter);
	}
}
