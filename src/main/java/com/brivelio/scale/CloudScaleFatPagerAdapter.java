/*
 * Supplies the fat pager's pages from CloudScalenew.fatPages. It reports Integer.MAX_VALUE items
 * so the pager keeps swiping while position % fatPages.length cycles the same views in and out.
 * Two one-shot flags on the screen choose how instantiateItem sets fatPageIndex: fatSwipeCount 1
 * points it one page back and fatPageCounter 1 one page forward. With neither flag set,
 * onFatPageSelected is told the page.
 */
package com.brivelio.scale;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvalix.app.ToastUtil;

final class CloudScaleFatPagerAdapter extends android.support.v4.view.PagerAdapter {

	CloudScalenew scale;

	CloudScaleFatPagerAdapter(CloudScalenew scale) {
		this.scale = scale;
	}

	/**
	 * Delegates to the main constructor; the byte argument has no effect.
	 */
	CloudScaleFatPagerAdapter(CloudScalenew scale, byte unused) {
		this(scale);
	}

	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	public final Object instantiateItem(View container, int position) {
		String logMessage = "position % mImageViews_fat.length "
				+ position % this.scale.fatPages.length;

		ToastUtil.init();
		if (this.scale.fatSwipeCount == 1) {
			// Cleared at once, so only one instantiation takes this branch.
			this.scale.fatSwipeCount = 0;
			((ViewPager) container).addView(
					this.scale.fatPages[position % this.scale.fatPages.length],
					0);
			// The index wraps backwards, e.g. with 3 pages position 0 gives (0 - 1 + 3) % 3 = 2
			// and position 4 gives (4 - 1 + 3) % 3 = 0.
			this.scale.fatPageIndex = (position - 1 + this.scale.fatPages.length)
					% this.scale.fatPages.length;
			return this.scale.fatPages[position % this.scale.fatPages.length];
		}
		// fatPageCounter 1 points the index one page forward; destroyItem clears that flag.
		if (this.scale.fatPageCounter == 1) {
			((ViewPager) container).addView(
					this.scale.fatPages[position % this.scale.fatPages.length],
					0);
			this.scale.fatPageIndex = (1 + position)
					% this.scale.fatPages.length;
			return this.scale.fatPages[position % this.scale.fatPages.length];
		}
		((ViewPager) container).addView(
				this.scale.fatPages[position % this.scale.fatPages.length], 0);
		this.scale.onFatPageSelected(position
				% this.scale.fatPages.length);
		return this.scale.fatPages[position % this.scale.fatPages.length];
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final void destroyItem(View container, int position, Object object) {
		// destroyItem only reads fatSwipeCount; instantiateItem is what clears it.
		if (this.scale.fatSwipeCount == 1) {
			((ViewPager) container).removeView(this.scale.fatPages[position
					% this.scale.fatPages.length]);
			return;
		}
		if (this.scale.fatPageCounter == 1) {
			((ViewPager) container).removeView(this.scale.fatPages[position
					% this.scale.fatPages.length]);
			this.scale.fatPageCounter = 0;
			return;
		}
		((ViewPager) container).removeView(this.scale.fatPages[position
				% this.scale.fatPages.length]);
	}
}
