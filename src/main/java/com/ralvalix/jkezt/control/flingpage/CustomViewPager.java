/*
 * A ViewPager whose swipe paging can be switched off. While scanScroll is false, both touch hooks
 * return false, so the pager neither intercepts nor consumes touches and drags leave the page
 * where it is.
 */
package com.ralvalix.jkezt.control.flingpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页的 ViewPager（加载数据时禁止滑动）
 */
public class CustomViewPager extends ViewPager {
	private boolean scanScroll = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * false 时不响应左右滑动
	 */
	public void setScanScroll(boolean scanScroll) {
		this.scanScroll = scanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return scanScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return scanScroll && super.onTouchEvent(event);
	}
}
