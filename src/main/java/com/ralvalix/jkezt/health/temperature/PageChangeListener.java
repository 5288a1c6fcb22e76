/*
 * Tracks which way the pager moved. Each page selection compares the new position with
 * main.lastPage, stores 0 (forward) or 1 (backward) in main.loadDirection, then remembers the
 * position.
 */
package com.ralvalix.jkezt.health.temperature;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TptMain main;

    PageChangeListener(TptMain main) {
        this.main = main;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        new StringBuilder("onPageScrollStateChanged:").append(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        new StringBuilder("onPageScrolled:").append(position);
    }

    @Override
    public final void onPageSelected(int position) {
        new StringBuilder("onPageSelected:").append(position);
        // Moving from page 2 to 3 gives 0. Moving from 3 to 2, or reselecting the same page, gives
        // 1, because equal is not greater.
        main.loadDirection = position > main.lastPage ? 0 : 1;
        main.lastPage = position;
    }
}
