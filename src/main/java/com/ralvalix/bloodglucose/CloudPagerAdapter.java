/*
 * Feeds the cloud screen's ViewPager an endless loop of pages. getCount reports Integer.MAX_VALUE,
 * and every position is folded onto pageViews with position % pageViews.length, so with three
 * views position 7 shows view 1. The activity's lastAnchor and lastPosition flags decide how
 * currentPage is set when a page is built.
 */
package com.ralvalix.bloodglucose;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralvalix.app.ToastUtil;

final class CloudPagerAdapter extends android.support.v4.view.PagerAdapter {
	private CloudBtbs activity;
	
	private CloudPagerAdapter(CloudBtbs activity) {
		super();
		this.activity = activity;
	}
	
	CloudPagerAdapter(CloudBtbs activity, byte b) {
		this(activity);
	}
	
	public final Object instantiateItem(View view, int position) {
		String logText = "position % mImageViews.length "
				+ position % activity.pageViews.length;
		ToastUtil.init();
		// lastAnchor is cleared here after one use, and currentPage becomes the page before this
		// one: with three views and position 7, (7 + 3 - 1) % 3 = 0.
		if (activity.lastAnchor == 1) {
			activity.lastAnchor = 0;
			((ViewPager) view).addView(activity.pageViews[position % activity.pageViews.length], 0);

			activity.currentPage = ((position + activity.pageViews.length - 1) % activity.pageViews.length);
			return activity.pageViews[(position % activity.pageViews.length)];
		}

		// currentPage becomes the page after this one, (7 + 1) % 3 = 2 for three views.
		// lastPosition stays set here and is cleared only in destroyItem.
		if (activity.lastPosition == 1) {
			((ViewPager) view)
					.addView(activity.pageViews[(position % activity.pageViews.length)],
							0);
			activity.currentPage = ((position + 1) % activity.pageViews.length);
			return activity.pageViews[(position % activity.pageViews.length)];
		}
		((ViewPager) view)
				.addView(activity.pageViews[(position % activity.pageViews.length)],
						0);

		// Only when neither flag is set is the activity told of the page change, with the folded
		// index.
		CloudBtbs.onPageChanged(activity, position % activity.pageViews.length);

		return activity.pageViews[(position % activity.pageViews.length)];
	}

	public final int getCount() {
		return Integer.MAX_VALUE;
	}

	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public final void destroyItem(View view, int position, Object object) {
		if (activity.lastAnchor == 1) {
			((ViewPager) view).removeView(activity.pageViews[(position % activity.pageViews.length)]);
		} else {
			// Every branch removes the same folded view; this one also clears lastPosition, which
			// ends the state that instantiateItem left set.
			if (activity.lastPosition == 1) {
				((ViewPager) view)
						.removeView(activity.pageViews[(position % activity.pageViews.length)]);
				activity.lastPosition = 0;
			} else {
				((ViewPager) view).removeView(activity.pageViews[(position % activity.pageViews.length)]);
			}
		}
	}
}
