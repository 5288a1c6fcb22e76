/*
 * Records on CholMain the direction of each page change by comparing the newly selected page with
 * the previous one held in initialPage.
 */
package com.ralvalix.jkezt.health.chol;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	private final CholMain activity;

	PageChangeListener(final CholMain activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(final int position) {
		// A higher page sets 0, and the same or a lower page sets 1. For example, going from page
		// 2 to 3 gives 0.
		if (position > activity.initialPage) {
			activity.scrollDirection = 0;
		} else {
			activity.scrollDirection = 1;
		}
		// The new page is stored so the next selection is compared against it.
		activity.initialPage = position;
	}

}
