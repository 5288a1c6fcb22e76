/*
 * Records which way the weight pager last moved by comparing each newly selected page with the one
 * selected before; the scroll callbacks only build strings.
 */
package com.ralvalix.jkezt.health.fragment;

import android.support.v4.view.ViewPager;

final class WeightPageChangeListener implements ViewPager.OnPageChangeListener {
    final WeightFragment fragment;

    WeightPageChangeListener(WeightFragment fragment) {
        this.fragment = fragment;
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
        // A higher page than the last one gives 0 and anything else gives 1, so selecting the same
        // page counts as 1: from page 4, selecting 5 gives 0 and selecting 3 gives 1.
        if (position > fragment.startPage) {// 往左滑动
            fragment.scrollDirection = 0;
        } else {// 往右滑动
            fragment.scrollDirection = 1;
        }
        fragment.startPage = position;
    }
}
