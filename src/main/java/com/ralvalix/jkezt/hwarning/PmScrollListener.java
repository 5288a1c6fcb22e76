/*
 * When the wheel settles, highlights BpInputDialog's thirdAdapter item at the wheel's current
 * index. It does not touch selectedPm.
 */
package com.ralvalix.jkezt.hwarning;

import com.ralvalix.jkezt.wheel.widget.views.OnWheelScrollListener;
import com.ralvalix.jkezt.wheel.widget.views.WheelView;

/**
 * 心率波轮停稳后放大当前项
 */
final class PmScrollListener implements OnWheelScrollListener {
	final BpInputDialog dialog;

	PmScrollListener(BpInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The index comes from the wheel and the text from thirdAdapter, so both must belong to
		// the same wheel.
		dialog.highlightSelected(dialog.thirdAdapter.getItemText(wheel.getCurrentItem()), dialog.thirdAdapter);
	}
}
