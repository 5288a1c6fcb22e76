/*
 * Keeps the banner looping: selecting either copy page jumps without animation to the real page it
 * repeats, then the matching dot is focused.
 */
package com.ralvalix.jkezt.healthinfo.view;

import android.support.v4.view.ViewPager;

final class HealthInfoPageListener implements ViewPager.OnPageChangeListener {
	final HealthInfoActitivty activity;

	HealthInfoPageListener(HealthInfoActitivty activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		if (this.activity.pages.length <= 1) {
			return;
		}

		// With five pages, landing on index 0 jumps to 3 and landing on 4 jumps to 1.
		if (position <= 0) {
			position = this.activity.pages.length - 2;
			this.activity.viewPager.setCurrentItem(position, false);
		} else if (position > this.activity.pages.length - 2) {
			position = 1;
			this.activity.viewPager.setCurrentItem(position, false);
		}

		// Real page indices start at 1, so page 1 maps to dot 0.
		HealthInfoActitivty.selectIndicator(this.activity, position - 1);
	}

}
