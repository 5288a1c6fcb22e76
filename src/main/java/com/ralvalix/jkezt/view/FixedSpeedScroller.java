/*
 * Scroller that makes every scroll last the set duration, which is 1000 ms unless changed.
 */
package com.ralvalix.jkezt.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * 固定时长的翻页滚动器，通过反射替换 ViewPager 的 mScroller
 */
public class FixedSpeedScroller extends Scroller {
	private int duration = 1000;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
		// The caller's duration is discarded in favour of the field, so durations computed by
		// ViewPager have no effect.
		super.startScroll(startX, startY, dx, dy, duration);
	}
}
