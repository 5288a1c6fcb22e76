package com.ralvalix.jkezt.health.chol;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final CholMain activity;

	PageChangeListener(final CholMain parent) {
		this.activity = parent;
	}

	@Override
	public void onPageScrollStateChanged(final int arg0) {
	}

	@Override
	public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public void onPageSelected(final int arg0) {
		// Direction is 0 when the new page index is past the previous one, 1 otherwise (equal
		// included). The new index becomes the reference.
		if (arg0 > activity.initialPage) {
			activity.scrollDirection = 0;
		} else {
			activity.scrollDirection = 1;
		}
		activity.initialPage = arg0;
	}

}
