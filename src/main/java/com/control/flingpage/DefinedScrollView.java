/*
 * Lays its children side by side, each one container width wide, and shows one of them by
 * scrolling to a multiple of that width. A horizontal fling, seen in dispatchTouchEvent before the
 * children get the event, moves one screen through setCurrentPage. setCurrentPage stores the
 * index, asks for a new layout and tells the listener when the page changed. onLayout does the
 * actual scroll, so a page change shows up only after the next layout pass.
 * ScrollConfig.touchDisabled, shared with other views, blocks flings and is cleared when a gesture
 * ends.
 */
package com.control.flingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向分屏的页面容器：每个子视图占满一屏，左右滑动（或 setCurrentPage）换屏
 */
public class DefinedScrollView extends ViewGroup {
	private int currentScreen = 0;
	private int lastPage = 0;
	private OnPageChangeListener pageListener;
	private GestureDetector flingDetector;

	public DefinedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// 内层翻页控件正在横向滑动时不换屏
				if (ScrollConfig.touchDisabled || Math.abs(velocityX) < Math.abs(velocityY)) {
					return false;
				}
				// The move is clamped to the existing children: with 3 children on screen 2, a
				// leftward fling (negative velocityX) asks for 3 and stays on 2.
				setCurrentPage(Math.max(0, Math.min(getChildCount() - 1, currentScreen + (velocityX < 0 ? 1 : -1))));
				return true;
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Every child is measured at exactly the container width, and the container takes the
			// tallest child's height, limited by the parent's spec.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i covers i*width to (i+1)*width. With width 720, child 2 spans 1440 to 2160.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		scrollTo(currentScreen * width, 0);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		flingDetector.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// The flag is cleared on ACTION_UP or ACTION_CANCEL, so a block set during one gesture
			// does not carry into the next.
			ScrollConfig.touchDisabled = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setCurrentScreen(int screen) {
		currentScreen = screen;
		// Only the layout pass scrolls to the new screen, so without requestLayout the display
		// would not move.
		requestLayout();
	}

	public void setLastPage(int page) {
		lastPage = page;
	}

	public int getCurrentPage() {
		return currentScreen;
	}

	/**
	 * 换到第 page 屏，屏号变了就通知监听者
	 */
	public void setCurrentPage(int page) {
		setCurrentScreen(page);
		// setCurrentScreen leaves lastPage as it is, so the listener fires only when the page
		// differs from the last page recorded here or set through setLastPage.
		if (page != lastPage) {
			lastPage = page;
			if (pageListener != null) {
				pageListener.onPageSelected(page);
			}
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageListener = listener;
	}
}
