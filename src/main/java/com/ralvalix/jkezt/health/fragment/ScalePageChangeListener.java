package com.ralvalix.jkezt.health.fragment;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected changes state. The other two callbacks keep nothing.
 */
final class ScalePageChangeListener implements ViewPager.OnPageChangeListener {
    final ScaleFragment fragment;

    ScalePageChangeListener(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
        new StringBuilder().append("onPageScrollStateChanged:").append(position);

    }

    @Override
    public final void onPageScrolled(int position1, float floatPos, int intPos) {
        new StringBuilder().append("onPageScrolled:").append(position1);

    }

    @Override
    public final void onPageSelected(int position2) {
        new StringBuilder().append("onPageSelected:").append(position2);

        // 0 when the new position is higher than the last one, otherwise 1, including an equal
        // position. initialPage is updated afterwards so the next call compares against this one.
        if (position2 > fragment.startPosition)
            fragment.slideDirection = 0;
        else
            fragment.slideDirection = 1;
        fragment.startPosition = position2;
    }
}
