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
		if (menu.pageViews.length > 1) {
			if (position <= 0) {
				position = menu.pageViews.length - 2;
				menu.viewPager.setCurrentItem(position, false);
			} else if (position > menu.pageViews.length - 2) {
				position = 1;
				menu.viewPager.setCurrentItem(position, false);
			}
			menu.currentPage = position;
			MainMenu.setPageIndicator(menu, position - 1);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// DO NOTHING
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (ViewPager.SCROLL_STATE_IDLE == state) {
			// 滑屏完成
			return;
		}
		if (ViewPager.SCROLL_STATE_DRAGGING == state) {
			// 正在滑动
			menu.delayHandler.removeCallbacks(menu.delayedCheck);
		} else if (ViewPager.SCROLL_STATE_SETTLING == state) {
			// 释放Pager
			menu.delayHandler.postDelayed(menu.delayedCheck, 5000);
		}
	}
}
