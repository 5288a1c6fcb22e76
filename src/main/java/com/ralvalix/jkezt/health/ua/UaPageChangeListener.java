/*
 * On page selection, sets UaMain's scrollDirection to 0 when the new index exceeds the old
 * centerPage, else 1, then stores the index; that order keeps the comparison against the previous
 * page.
 */
package com.ralvalix.jkezt.health.ua;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class UaPageChangeListener implements OnPageChangeListener {

	final UaMain main;

	UaPageChangeListener(UaMain activity) {
		this.main = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int pageState) {
	}

	@Override
	public final void onPageScrolled(int pageIndex, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int pageIndex) {
		this.main.scrollDirection = pageIndex > this.main.centerPage ? 0 : 1;
		this.main.centerPage = pageIndex;
	}
}
