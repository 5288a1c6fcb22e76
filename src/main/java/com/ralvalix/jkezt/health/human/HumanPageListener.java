package com.ralvalix.jkezt.health.human;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class HumanPageListener implements OnPageChangeListener {

	final HumanMain main;

	HumanPageListener(HumanMain main) {
		this.main = main;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int arg0) {
		if (arg0 > main.startPage) {
			main.loadDirection = 0;
		} else {
			main.loadDirection = 1;
		}

		main.startPage = arg0;
	}

}
