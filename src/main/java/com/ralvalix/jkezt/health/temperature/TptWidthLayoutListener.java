/*
 * One-shot layout callback. When the horizontal view has its size, it stores the width minus 38 as
 * DrawConstants.minValue and the height as maxValue. It then sets itemWidth so that
 * visiblePointCount points span minValue, redraws the chart, and schedules the auto-scroll after
 * 100.
 */
package com.ralvalix.jkezt.health.temperature;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class TptWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TptTread tread;

    TptWidthLayoutListener(TptTread tread) {
        this.tread = tread;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onGlobalLayout() {
        // Removes itself before measuring so that it runs only once. Below API 16, only the older
        // method name exists.
        if(ScreenUtils.sdkVersion<16){
            this.tread.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }else{
            this.tread.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        DrawConstants.minValue = tread.scrollView.getWidth() - 38;
        DrawConstants.maxValue = tread.scrollView.getHeight();
        // Points need count minus one gaps. For example, a width of 638 gives 600, and 7 points
        // give gaps of 100.
        tread.itemWidth = DrawConstants.minValue / (DrawConstants.visiblePointCount - 1);
        TptTread.showChart(tread, tread.items);
        TptTread.scheduleScroll(tread, 100);
    }
}
