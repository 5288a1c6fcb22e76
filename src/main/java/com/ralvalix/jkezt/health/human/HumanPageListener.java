/*
 * Records the swipe direction when a pager page is selected, then remembers the position for the
 * next comparison. The direction is 0 when the new position is higher than the last one and 1
 * otherwise.
 */
package com.ralvalix.jkezt.health.human;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class HumanPageListener implements OnPageChangeListener {

	final HumanMain main;

	HumanPageListener(HumanMain main) {
		this.main = main;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Reselecting the same position counts as 1.
		if (position > main.startPage) {
			main.loadDirection = 0;
		} else {
			main.loadDirection = 1;
		}

		main.startPage = position;
	}

}
