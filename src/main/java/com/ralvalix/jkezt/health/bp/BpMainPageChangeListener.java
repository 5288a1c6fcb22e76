/*
 * Tracks page selection on BpMain's view pager: each newly selected index is compared with
 * main.startPage to set main.scrollDirection and then becomes the new startPage; the two scroll
 * callbacks change no state.
 */
package com.ralvalix.jkezt.health.bp;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class BpMainPageChangeListener implements OnPageChangeListener {

	final BpMain main;

	BpMainPageChangeListener(BpMain main) {
		this.main = main;
	}

	@Override
	public final void onPageScrollStateChanged(int index) {
		new StringBuilder().append("onPageScrollStateChanged:").append(index);
	}

	@Override
	public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
		new StringBuilder().append("onPageScrolled:").append(index);
	}

	@Override
	public final void onPageSelected(int index) {
		// 根据页码变化判断滑动方向：页码变大为0，否则为1
		new StringBuilder().append("onPageSelected:").append(index);
		// Example: with startPage 3, selecting 4 gives direction 0, while selecting 3 or 2 gives
		// 1, so an equal index counts as 1.
		if (index > main.startPage) {
			main.scrollDirection = 0;
		} else {
			main.scrollDirection = 1;
		}
		main.startPage = index;
	}

}
