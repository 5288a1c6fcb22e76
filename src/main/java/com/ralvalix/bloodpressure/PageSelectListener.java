/*
 * Page-change listener that records swipe direction. moveDirection becomes 0 when the new position
 * is above the previous one kept in pageDelay, otherwise 1; moving from 3 to 4 gives 0.
 */
package com.ralvalix.bloodpressure;

import android.support.v4.view.ViewPager;
import com.ralvalix.app.ToastUtil;

final class PageSelectListener extends ViewPager.SimpleOnPageChangeListener
{
	private CloudBtbp owner;

	PageSelectListener(CloudBtbp activity)
	{
		owner = activity;
	}

	@Override
	public final void onPageSelected(int position)
	{
		String selectedLog = "onPageSelected arg0 " + position;
		ToastUtil.init();
		
		String indexLog = "onPageSelected arg0 " + position % owner.pageViews.length;
		ToastUtil.init();
		
		if(position > owner.pageDelay)
		{
			owner.moveDirection = 0;
		}
		else
		{
			owner.moveDirection = 1;
		}
		owner.pageDelay = position;
	}
}
