package com.brivelio.scale;

import android.support.v4.view.ViewPager;

import com.ralvalix.app.ToastUtil;

final class CloudScalePageSelectedListener extends ViewPager.SimpleOnPageChangeListener {

	private CloudScalenew scale;
	
	CloudScalePageSelectedListener(CloudScalenew paramCloudScalenew) {
		this.scale = paramCloudScalenew;
	}

	public final void onPageSelected(int paramInt) {
		String localStringBuilder1 = "onPageSelected arg0 " + paramInt;
		ToastUtil.init();
		String localStringBuilder2 = "onPageSelected arg0 " + paramInt
				% this.scale.weightPages.length;
		ToastUtil.init();
		// Moving to a higher index sets direction 0, else 1; weightPagerDelay keeps this index for
		// the next compare.
		if (paramInt > this.scale.weightPagerDelay) {
			this.scale.weightMoveDirection = 0;
		} else {
			this.scale.weightMoveDirection = 1;
		}
		this.scale.weightPagerDelay = paramInt;
	}
}
