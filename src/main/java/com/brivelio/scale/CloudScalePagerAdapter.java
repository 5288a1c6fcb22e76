/*
 * Supplies the weight pager's pages from CloudScalenew.weightPages. It reports Integer.MAX_VALUE
 * items so swiping continues while position % weightPages.length reuses the same views. One-shot
 * flags on the screen choose how instantiateItem sets weightPageIndex: weightSwipeCount 1 points
 * it one page back and weightPageCounter 1 one page forward. With neither set,
 * onWeightPageSelected receives the page.
 */
package com.brivelio.scale;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvalix.app.ToastUtil;

final class CloudScalePagerAdapter extends android.support.v4.view.PagerAdapter {
	
	CloudScalenew scale;
	
	CloudScalePagerAdapter(CloudScalenew scale) {
		this.scale = scale;
	}

	/**
	 * Delegates to the main constructor; the byte argument is ignored.
	 */
	CloudScalePagerAdapter(CloudScalenew scale, byte unused) {
		this(scale);
	}

	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	public final Object instantiateItem(View container, int position) {
		String logMessage = "position % mImageViews.length "
				+ position % this.scale.weightPages.length;
		ToastUtil.init();
		if (this.scale.weightSwipeCount == 1) {
			// Reset immediately, so only the next instantiation takes this branch.
			this.scale.weightSwipeCount = 0;
			((ViewPager) container).addView(
					this.scale.weightPages[position
							% this.scale.weightPages.length], 0);
			// The index wraps backwards, e.g. with 3 pages position 0 gives (0 - 1 + 3) % 3 = 2
			// and position 5 gives (5 - 1 + 3) % 3 = 1.
			this.scale.weightPageIndex = (position - 1 + this.scale.weightPages.length)
					% this.scale.weightPages.length;
			return this.scale.weightPages[position
					% this.scale.weightPages.length];
		}
		// weightPageCounter 1 sets the index to the next page; destroyItem clears that flag, not this
		// method.
		if (this.scale.weightPageCounter == 1) {
			((ViewPager) container).addView(
					this.scale.weightPages[position
							% this.scale.weightPages.length], 0);
			this.scale.weightPageIndex = (1 + position)
					% this.scale.weightPages.length;
			return this.scale.weightPages[position
					% this.scale.weightPages.length];
		}
		((ViewPager) container).addView(
				this.scale.weightPages[position % this.scale.weightPages.length],
				0);
		this.scale.onWeightPageSelected(position
				% this.scale.weightPages.length);
		return this.scale.weightPages[position % this.scale.weightPages.length];
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final void destroyItem(View container, int position, Object object) {
		// While weightSwipeCount is still 1, the view is removed without touching either flag.
		if (this.scale.weightSwipeCount == 1) {
			((ViewPager) container).removeView(this.scale.weightPages[position
					% this.scale.weightPages.length]);
			return;
		}
		if (this.scale.weightPageCounter == 1) {
			((ViewPager) container).removeView(this.scale.weightPages[position
					% this.scale.weightPages.length]);
			this.scale.weightPageCounter = 0;
			return;
		}
		((ViewPager) container).removeView(this.scale.weightPages[position
				% this.scale.weightPages.length]);
	}
}
