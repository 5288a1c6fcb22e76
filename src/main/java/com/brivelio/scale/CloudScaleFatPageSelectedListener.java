package com.brivelio.scale;

import android.support.v4.view.ViewPager;

import com.ralvalix.app.ToastUtil;

final class CloudScaleFatPageSelectedListener extends ViewPager.SimpleOnPageChangeListener {

	private CloudScalenew scale;
	
	CloudScaleFatPageSelectedListener(CloudScalenew paramCloudScalenew) {
		this.scale = paramCloudScalenew;
	}

	public final void onPageSelected(int paramInt) {
		String localStringBuilder1 = "onPageSelected arg0 " + paramInt;
		ToastUtil.init();
		String localStringBuilder2 = "onPageSelected arg0 " + paramInt
				% this.scale.weightPages.length;
		ToastUtil.init();
		// Moving to a higher index sets fatMoveDirection 0, else 1; fatPagerDelay keeps this index
		// for the next compare.
		if (paramInt > this.scale.fatPagerDelay) {
			this.scale.fatMoveDirection = 0;
		} else {
			this.scale.fatMoveDirection = 1;
		}
		this.scale.fatPagerDelay = paramInt;
	}
}
