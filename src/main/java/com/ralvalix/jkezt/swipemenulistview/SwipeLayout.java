/*
 * A horizontal row whose last child is a menu laid out past the right edge, shown by scrolling the
 * row left. Interception watches for a horizontal move beyond the touch slop and then takes the
 * gesture from the parents. onTouchEvent scrolls between 0 and the menu width, and on release it
 * settles fully open or fully closed.
 */
package com.ralvalix.jkezt.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 横向排列的内容与菜单：向左滑动露出右侧菜单，松手时滑过菜单一半则保持打开
 */
public final class SwipeLayout extends LinearLayout {
	private final int touchSlop;
	private float downX;
	private int startScroll;
	private boolean dragging;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	private int getMenuWidth() {
		// The last child counts as the menu only when there are at least two children; otherwise
		// the width is 0 and the row cannot scroll.
		return getChildCount() > 1 ? getChildAt(getChildCount() - 1).getWidth() : 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// 菜单排在内容右侧、屏幕之外
		if (getChildCount() > 1) {
			// The menu is placed at the row's right edge at its own width, so a scrollX equal to
			// the menu width shows it exactly.
			getChildAt(getChildCount() - 1).layout(r - l, 0, r - l + getMenuWidth(), b - t);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			startScroll = getScrollX();
			dragging = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
			dragging = true;
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			startScroll = getScrollX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left raises the scroll. For example, a start of 0, a press at x
			// 300 and a current x of 220 give 80, which is then clamped to the range 0 to the menu
			// width.
			int x = (int) (startScroll + downX - event.getX());
			scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With a 200-pixel menu, a scroll above 100 snaps open, and 100 or less closes.
			if (getScrollX() > getMenuWidth() / 2) {
				scrollTo(getMenuWidth(), 0);
			} else {
				close();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	public void close() {
		scrollTo(0, 0);
	}
}
