/*
 * Pager adapter over a fixed array of views, where each page's key object is the view itself.
 */
package com.ralvalix.jkezt.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 以一组固定的页面视图作为 ViewPager 的页面
 */
public class ViewPagperAdapter extends PagerAdapter {
	private View[] pageViews;

	public ViewPagperAdapter(View[] pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Because instantiateItem returns the view itself, identity comparison is enough to match
		// a page to its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view can have only one parent, so destroyItem has to remove it before the pager adds
		// it again.
		container.addView(pageViews[position]);
		return pageViews[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
