/*
 * Records the swipe direction for the fat screen: selecting a page above startPage sets mode 0,
 * and any other page sets mode 1, so going from 2 to 3 gives 0, while 3 to 3 or 3 to 2 gives 1.
 * The selected page then becomes the new startPage, and FatMainDataCallback reads mode after a
 * load.
 */
package com.ralvalix.jkezt.health.fat;

import android.support.v4.view.ViewPager;

final class FatMainPageChangeListener implements ViewPager.OnPageChangeListener {
    final FatMain activity;

    FatMainPageChangeListener(FatMain fatMain) {
        activity = fatMain;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        new StringBuilder("onPageScrollStateChanged:").append(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        new StringBuilder("onPageScrolled:").append(position);
    }

    @Override
    public final void onPageSelected(int position) {
        new StringBuilder("onPageSelected:").append(position);
        if (position > activity.startPage) {
            activity.mode = 0;
        } else {
            activity.mode = 1;
        }
        activity.startPage = position;
    }
}
