/*
 * Tracks the selected page of a Viewpager: each selection is stored in its pageIndex, and the
 * indicator is updated only when there is more than one page view.
 */
package com.ralvalix.account;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {

	final Viewpager viewPager;
	
	PageChangeListener(Viewpager viewpager) {
		super();
		this.viewPager = viewpager;
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		new StringBuilder("status:").append(state);
	}

	@Override
	public final void onPageSelected(int pageIndex) {
		this.viewPager.pageIndex = pageIndex;
		if (this.viewPager.pageViews.length > 1) {
			Viewpager.selectIndicator(this.viewPager, pageIndex);
		}
	}
}
