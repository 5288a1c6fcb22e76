/*
 * Runs once after the portrait chart's scroll area is laid out and removes itself. It then stores
 * the area's size in the shared DrawConstants, derives the spacing between points, lays the chart
 * out again and schedules a scroll.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Build;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 获取滚动区域的宽度
 */
final class BpTreadWidthLayoutListener implements OnGlobalLayoutListener {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadWidthLayoutListener.
     */
    BpTreadWidthLayoutListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onGlobalLayout() {
        if (ScreenUtils.sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
            tread.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        else {
            tread.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
        }
        //减去左边留出的距离
        DrawConstants.minValue = tread.scrollView.getWidth() - 45;
        DrawConstants.maxValue = tread.scrollView.getHeight();
        // visiblePointCount points span one gap fewer than their count; e.g. a 945 px wide area
        // gives minValue 900, and with visiblePointCount 6 each gap is 180 px.
        tread.itemWidth = DrawConstants.minValue
                / (DrawConstants.visiblePointCount - 1);
        tread.setLayoutWidth(tread.displayData);
        tread.scheduleScroll(100);
    }
}
