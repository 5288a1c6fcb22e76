/*
 * Keeps MainMenu's banner position and indicators in step with the ViewPager. Auto-advance pauses
 * while the user drags and is posted again 5 seconds after release.
 */
package com.ralvalix.account;

import android.support.v4.view.ViewPager;

/**
 * Banner页码Listener
 * 
 */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainMenu menu;

	BannerPageChangeListener(MainMenu target) {
		menu = target;
	}

	@Override
	public void onPageSelected(int position) {
		if (menu.pages.length > 1) {
			// Positions 0 and length-1 jump without animation to length-2 and 1; with 5 pages,
			// selecting 4 lands on 1. The indicator index is the position minus one.
			if (position <= 0) {
				position = menu.pages.length - 2;
				menu.viewPager.setCurrentItem(position, false);
			} else if (position > menu.pages.length - 2) {
				position = 1;
				menu.viewPager.setCurrentItem(position, false);
			}
			menu.currentPage = position;
			MainMenu.updateIndicators(menu, position - 1);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// DO NOTHING
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (ViewPager.SCROLL_STATE_IDLE == state) {
			// 滑屏完成
			return;
		}
		// Dragging cancels the pending RunnableTask so the banner does not advance under the
		// finger; settling posts it again.
		if (ViewPager.SCROLL_STATE_DRAGGING == state) {
			// 正在滑动
			menu.taskHandler.removeCallbacks(menu.RunnableTask);
		} else if (ViewPager.SCROLL_STATE_SETTLING == state) {
			// 释放Pager
			menu.taskHandler.postDelayed(menu.RunnableTask, 5000);
		}
	}
}
