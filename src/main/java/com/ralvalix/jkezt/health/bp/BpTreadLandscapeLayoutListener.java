/*
 * Runs once after the landscape scroll area is laid out, removing itself so later layout passes do
 * not repeat it, then records the area's size and lays the chart out again.
 */
package com.ralvalix.jkezt.health.bp;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 获取滚动区域的宽高
 */
final class BpTreadLandscapeLayoutListener implements OnGlobalLayoutListener {

    final BpTreadLandscape landscape;

    /**
     * 创建一个新的实例 BpTreadLandscapeLayoutListener.
     */
    BpTreadLandscapeLayoutListener(BpTreadLandscape landscape) {
        this.landscape = landscape;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        if (ScreenUtils.sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
            landscape.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        else {
            landscape.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
        }
        // offsetX is the width less 38 px and itemHeight is the full height. Both are set before
        // setLayoutWidth and scheduleScroll run, and the scroll runnable computes its position
        // from offsetX.
        landscape.offsetX = landscape.scrollView.getWidth() - 38;
        landscape.itemHeight = landscape.scrollView.getHeight();
        landscape.setLayoutWidth(landscape.displayData);
        landscape.scheduleScroll();
    }
}
