/*
 * Horizontal scroll view that forwards each scroll position change to a RegionListener and calls
 * its onComplete on every touch-down, before the event is dispatched.
 */
package com.ralvalix.jkezt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.ralvalix.jkezt.callback.RegionListener;

/**
 * 横向滚动的图表容器，把滚动位置报给监听器；手指按下时 onComplete 把联动交回图表
 */
public class ObservableScrollViewHorizontal extends HorizontalScrollView {
	private RegionListener scrollViewListener;

	public ObservableScrollViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(RegionListener listener) {
		this.scrollViewListener = listener;
	}

	/**
	 * 换上唯一的内容视图（可重复传入同一个视图）
	 */
	public void setContentLayout(View content) {
		// HorizontalScrollView throws if a second child is added, so existing children are removed
		// first. Passing the current child again works because it is detached before being
		// re-added.
		removeAllViews();
		addView(content);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && scrollViewListener != null) {
			scrollViewListener.onComplete();
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollViewListener != null) {
			scrollViewListener.onRegionChanged(l, t, oldl, oldt);
		}
	}
}
