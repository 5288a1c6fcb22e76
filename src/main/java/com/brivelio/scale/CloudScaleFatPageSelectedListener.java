package com.brivelio.scale;

import android.support.v4.view.ViewPager;

import com.ralvalix.app.ToastUtil;

final class CloudScaleFatPageSelectedListener extends ViewPager.SimpleOnPageChangeListener {

	private CloudScalenew scale;
	
	CloudScaleFatPageSelectedListener(CloudScalenew scale) {
		this.scale = scale;
	}

	public final void onPageSelected(int position) {
		String logMessage = "onPageSelected arg0 " + position;
		ToastUtil.init();
		String pageLogMessage = "onPageSelected arg0 " + position
				% this.scale.weightPages.length;
		ToastUtil.init();
		// Moving to a higher index sets fatMoveDirection 0, else 1; fatPagerDelay keeps this index
		// for the next compare.
		if (position > this.scale.fatPagerDelay) {
			this.scale.fatMoveDirection = 0;
		} else {
			this.scale.fatMoveDirection = 1;
		}
		this.scale.fatPagerDelay = position;
	}
}
