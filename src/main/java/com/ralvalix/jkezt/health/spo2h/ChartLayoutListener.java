/*
 * Runs once, after the first layout of mBsTreadView. It unregisters itself, stores the view's size
 * in the shared DrawConstants fields and derives the spacing between chart points from them. It
 * then draws mDataList and scrolls the chart to its end.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class ChartLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Spo2hThread thread;

    ChartLayoutListener(Spo2hThread thread) {
        this.thread = thread;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Below API 16 only the older removal method exists. Either way the listener fires just
        // once.
        if (ScreenUtils.sdkVersion < 16) {
            ViewTreeObserver vto = thread.mBsTreadView.getViewTreeObserver();
            vto.removeGlobalOnLayoutListener(this);
        } else {
            ViewTreeObserver vto = thread.mBsTreadView.getViewTreeObserver();
            vto.removeOnGlobalLayoutListener(this);
        }
        DrawConstants.minValue = thread.mBsTreadView.getWidth() - 38;
        DrawConstants.maxValue = thread.mBsTreadView.getHeight();
        // The spacing is the drawable width divided by the gaps between visible points. For
        // example, a width of 538 gives minValue 500, and with 11 visible points the spacing is
        // 500 / 10 = 50.
        thread.mWidthValue = DrawConstants.minValue
                / (DrawConstants.visiblePointCount - 1);

        // Canvas requires initialization
        thread.showChart(thread.mDataList);
        // The scroll comes after showChart, so the chart already holds its data.
        Spo2hThread.scrollChartToEnd(thread, 100);
    }
}
