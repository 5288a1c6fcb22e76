package com.brivelio.scale;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvalix.app.ToastUtil;

/**
 * Wraps a few weight pages into an endless pager: every position maps to weightPages[position %
 * length].
 */
final class CloudScalePagerAdapter extends android.support.v4.view.PagerAdapter {
	
	CloudScalenew scale;
	
	CloudScalePagerAdapter(CloudScalenew paramCloudScalenew) {
		this.scale = paramCloudScalenew;
	}

	CloudScalePagerAdapter(CloudScalenew paramCloudScalenew, byte paramByte) {
		this(paramCloudScalenew);
	}

	public final int getCount() {
		// Integer.MAX_VALUE positions make paging effectively endless; position 7 with 3 pages
		// shows page 1.
		return Integer.MAX_VALUE;
	}

	public final Object instantiateItem(View paramView, int paramInt) {
		String localStringBuilder = "position % mImageViews.length "
				+ paramInt % this.scale.weightPages.length;
		ToastUtil.init();
		// weightSwipeCount 1 is cleared here on first use and sets weightPageIndex to the previous
		// page, e.g. position 0 of 3 gives 2.
		if (this.scale.weightSwipeCount == 1) {
			this.scale.weightSwipeCount = 0;
			((ViewPager) paramView).addView(
					this.scale.weightPages[paramInt
							% this.scale.weightPages.length], 0);
			this.scale.weightPageIndex = (paramInt - 1 + this.scale.weightPages.length)
					% this.scale.weightPages.length;
			return this.scale.weightPages[paramInt
					% this.scale.weightPages.length];
		}
		// weightPageCounter 1 sets the index to the next page; b clears that flag, not this
		// method.
		if (this.scale.weightPageCounter == 1) {
			((ViewPager) paramView).addView(
					this.scale.weightPages[paramInt
							% this.scale.weightPages.length], 0);
			this.scale.weightPageIndex = (1 + paramInt)
					% this.scale.weightPages.length;
			return this.scale.weightPages[paramInt
					% this.scale.weightPages.length];
		}
		((ViewPager) paramView).addView(
				this.scale.weightPages[paramInt % this.scale.weightPages.length],
				0);
		this.scale.onWeightPageSelected(paramInt
				% this.scale.weightPages.length);
		return this.scale.weightPages[paramInt % this.scale.weightPages.length];
	}

	public final boolean isViewFromObject(View paramView, Object paramObject) {
		return paramView == paramObject;
	}

	public final void destroyItem(View paramView, int paramInt, Object paramObject) {
		if (this.scale.weightSwipeCount == 1) {
			((ViewPager) paramView).removeView(this.scale.weightPages[paramInt
					% this.scale.weightPages.length]);
			return;
		}
		if (this.scale.weightPageCounter == 1) {
			((ViewPager) paramView).removeView(this.scale.weightPages[paramInt
					% this.scale.weightPages.length]);
			this.scale.weightPageCounter = 0;
			return;
		}
		((ViewPager) paramView).removeView(this.scale.weightPages[paramInt
				% this.scale.weightPages.length]);
	}
}
