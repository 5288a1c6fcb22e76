package com.brivelio.scale;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvalix.app.ToastUtil;

/**
 * Same endless scheme for fatPages: each position maps to fatPages[position % length].
 */
final class CloudScaleFatPagerAdapter extends android.support.v4.view.PagerAdapter {

	CloudScalenew scale;

	CloudScaleFatPagerAdapter(CloudScalenew paramCloudScalenew) {
		this.scale = paramCloudScalenew;
	}

	CloudScaleFatPagerAdapter(CloudScalenew paramCloudScalenew, byte paramByte) {
		this(paramCloudScalenew);
	}

	public final int getCount() {
		// Integer.MAX_VALUE positions; e.g. position 8 with 3 pages shows page 2.
		return Integer.MAX_VALUE;
	}

	public final Object instantiateItem(View paramView, int paramInt) {
		String localStringBuilder = "position % mImageViews_fat.length "
				+ paramInt % this.scale.fatPages.length;

		ToastUtil.init();
		// fatSwipeCount 1 is cleared on first use and points fatPageIndex one page back, e.g.
		// position 0 of 3 gives 2.
		if (this.scale.fatSwipeCount == 1) {
			this.scale.fatSwipeCount = 0;
			((ViewPager) paramView).addView(
					this.scale.fatPages[paramInt % this.scale.fatPages.length],
					0);
			this.scale.fatPageIndex = (paramInt - 1 + this.scale.fatPages.length)
					% this.scale.fatPages.length;
			return this.scale.fatPages[paramInt % this.scale.fatPages.length];
		}
		// fatPageCounter 1 points the index one page forward; b clears that flag.
		if (this.scale.fatPageCounter == 1) {
			((ViewPager) paramView).addView(
					this.scale.fatPages[paramInt % this.scale.fatPages.length],
					0);
			this.scale.fatPageIndex = (1 + paramInt)
					% this.scale.fatPages.length;
			return this.scale.fatPages[paramInt % this.scale.fatPages.length];
		}
		((ViewPager) paramView).addView(
				this.scale.fatPages[paramInt % this.scale.fatPages.length], 0);
		this.scale.onFatPageSelected(paramInt
				% this.scale.fatPages.length);
		return this.scale.fatPages[paramInt % this.scale.fatPages.length];
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	public final void destroyItem(View paramView, int paramInt, Object paramObject) {
		if (this.scale.fatSwipeCount == 1) {
			((ViewPager) paramView).removeView(this.scale.fatPages[paramInt
					% this.scale.fatPages.length]);
			return;
		}
		if (this.scale.fatPageCounter == 1) {
			((ViewPager) paramView).removeView(this.scale.fatPages[paramInt
					% this.scale.fatPages.length]);
			this.scale.fatPageCounter = 0;
			return;
		}
		((ViewPager) paramView).removeView(this.scale.fatPages[paramInt
				% this.scale.fatPages.length]);
	}
}
