/*
 * Runs once, after the chart's scroll view is laid out. It unregisters itself, stores the usable
 * width and the height in DrawConstants, derives itemScale, redraws the chart and posts the
 * delayed task after 100 ms.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class UaTreadScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UaTread tread;

    UaTreadScrollLayoutListener(UaTread tread) {
        this.tread = tread;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout() {
        if (ScreenUtils.sdkVersion < 16)
            tread.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            tread.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        DrawConstants.minValue = tread.scrollView.getWidth() - 38;
        DrawConstants.maxValue = tread.scrollView.getHeight();
        // visiblePointCount points have one gap fewer than there are points: a 1038 px view gives
        // 1000, and 6 points give 200 per gap.
        tread.itemScale = DrawConstants.minValue / (DrawConstants.visiblePointCount - 1);
        UaTread.updateThreadView(tread, tread.treadList);
        UaTread.postDelayedTask(tread, 100);
    }
}
