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
    public final void onPageScrollStateChanged(int state) {
        new StringBuilder().append("onPageScrollStateChanged:").append(state);

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        new StringBuilder().append("onPageScrolled:").append(position);

    }

    @Override
    public final void onPageSelected(int position) {
        new StringBuilder().append("onPageSelected:").append(position);

        // 0 when the new position is higher than the last one, otherwise 1, including an equal
        // position. startPosition is updated afterwards so the next call compares against this one.
        if (position > fragment.startPosition)
            fragment.slideDirection = 0;
        else
            fragment.slideDirection = 1;
        fragment.startPosition = position;
    }
}
