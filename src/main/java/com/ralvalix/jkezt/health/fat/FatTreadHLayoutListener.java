/*
 * Runs once, after the tread page's scroll view is laid out. It records the view's size in the
 * static DrawConstants that other drawing code also reads, and derives the width per point. It
 * then relays out the page and asks for a delayed scroll.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class FatTreadHLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FatTread tread;

    FatTreadHLayoutListener(FatTread tread) {
        this.tread = tread;
    }

    @SuppressLint("NewApi")
    @Override
    public final void onGlobalLayout() {
        // Removing itself first keeps this to a single run. The shorter removal method exists only
        // from API 16, so older systems take the deprecated name.
        if (ScreenUtils.sdkVersion < 16) {
            tread.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tread.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        DrawConstants.minValue = tread.scrollView.getWidth() - 38;
        DrawConstants.maxValue = tread.scrollView.getHeight();
        // For example, a 638 px wide view gives minValue 600, and with visiblePointCount 7 each
        // gap is 600 / 6 = 100. This must be set before the relayout and scroll below.
        tread.itemWidth = DrawConstants.minValue / (DrawConstants.visiblePointCount - 1);
        tread.relayout();
        tread.scrollDelayed(100);
    }
}
