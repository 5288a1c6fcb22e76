package com.ralvalix.wheelView;

import android.os.Handler;
import android.os.Message;

/**
 * 滚动动画：消息 0 滚动，消息 1 对齐到整项
 */
final class ScrollAnimationHandler extends Handler {
	private WheelView view;

	ScrollAnimationHandler(WheelView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		view.scroller.computeScrollOffset();
		int currY = view.scroller.getCurrY();
		// getCurrY is absolute and lastScrollDelta holds the previous position, so the difference
		// is the step: previous 120, now 100 scrolls by 20.
		int delta = view.lastScrollDelta - currY;
		view.lastScrollDelta = currY;
		if (delta != 0) {
			WheelView.doScroll(view, delta);
		}
		// Within a pixel of the target counts as done, so rounding cannot keep the loop running.
		if (Math.abs(currY - view.scroller.getFinalY()) < 1) {
			view.scroller.forceFinished(true);
		}
		// Reposts the same what while running. When finished, what 0 leads to finishScroll and any
		// other value leads to onScrollingFinished.
		if (!view.scroller.isFinished()) {
			sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			view.finishScroll();
		} else {
			view.onScrollingFinished();
		}
	}
}
