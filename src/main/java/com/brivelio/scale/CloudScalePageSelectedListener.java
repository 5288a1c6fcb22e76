package com.brivelio.scale;

import android.support.v4.view.ViewPager;

import com.ralvalix.app.ToastUtil;

final class CloudScalePageSelectedListener extends ViewPager.SimpleOnPageChangeListener {

	private CloudScalenew scale;
	
	CloudScalePageSelectedListener(CloudScalenew scale) {
		this.scale = scale;
	}

	public final void onPageSelected(int position) {
		String logMessage = "onPageSelected arg0 " + position;
		ToastUtil.init();
		String pageLogMessage = "onPageSelected arg0 " + position
				% this.scale.weightPages.length;
		ToastUtil.init();
		// Moving to a higher index sets direction 0, else 1; weightPagerDelay keeps this index for
		// the next compare.
		if (position > this.scale.weightPagerDelay) {
			this.scale.weightMoveDirection = 0;
		} else {
			this.scale.weightMoveDirection = 1;
		}
		this.scale.weightPagerDelay = position;
	}
}
