/*
 * Moves MainMenu's banner ViewPager forward one page with animation, wrapping so the outermost
 * positions are skipped; it does nothing with one page or none.
 */
package com.ralvalix.account;

/**
 * 自动滑动Task
 * 
 */
final class BannerAutoAdvanceTask implements Runnable {
	final MainMenu menu;

	BannerAutoAdvanceTask(MainMenu target) {
		menu = target;
	}

	@Override
	public void run() {
		if (menu.pages.length > 1) {
			// With 5 pages, current 3 moves to 4, current 4 (above 3) wraps to 1, and current 0
			// goes to 3.
			if (menu.currentPage <= 0) {
				menu.currentPage = menu.pages.length - 2;
				menu.viewPager.setCurrentItem(menu.currentPage, true);
			} else if (menu.currentPage > menu.pages.length - 2) {
				menu.currentPage = 1;
				menu.viewPager.setCurrentItem(menu.currentPage, true);
			} else {
				menu.currentPage++;
				menu.viewPager.setCurrentItem(menu.currentPage, true);
			}
		}
	}
}
