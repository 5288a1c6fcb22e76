/*
 * Turns gestures into WheelView scrolling. A touch-down stops a running scroll, and a drag scrolls
 * by the finger's vertical distance. A fling starts the scroller from the wheel's absolute pixel
 * position and hands the animation to ScrollAnimationHandler through sendScrollMessage(0).
 */
package com.ralvalix.wheelView;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滚轮的拖动与快速滑动
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	private WheelView view;

	WheelGestureListener(WheelView view) {
		this.view = view;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		if (view.isScrolling) {
			view.scroller.forceFinished(true);
			view.cancelScrollMessages();
			return true;
		}
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		view.onScrollingStarted();
		// distanceY is the old position minus the new one, so negating it moves the content with
		// the finger.
		WheelView.doScroll(view, (int) -distanceY);
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Absolute position is item times height plus offset: item 5 at 40 px with offset -8 is
		// 192. Seeding lastScrollDelta with it makes the handler's first step relative to where
		// the fling began.
		view.lastScrollDelta = view.currentItem * view.getItemHeight() + view.scrollOffset;
		// Cyclic wheels get the full int range in both directions; others stay between 0 and item
		// count times item height.
		int maxY = view.isCyclic ? 0x7FFFFFFF : view.adapter.getItemsCount() * view.getItemHeight();
		int minY = view.isCyclic ? -maxY : 0;
		// The velocity is negated to match the drag's sign and halved.
		view.scroller.fling(0, view.lastScrollDelta, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		view.sendScrollMessage(0);
		return true;
	}
}
