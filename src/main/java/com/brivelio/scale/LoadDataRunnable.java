/*
 * Measures the Scale_Detail screen and publishes the sizes to both Scale_Detail static fields and
 * AppState. Once records exist, it computes the chart content width and signals the given handler.
 * It reads view and layout sizes, which are zero before layout.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.ralvalix.app.AppState;
import com.ralvalix.wheelView.ScreenSizeHelper;

final class LoadDataRunnable implements Runnable {
    private Scale_Detail detail;
    private final LinearLayout layout;
    private final Handler handler;

    LoadDataRunnable(Scale_Detail detail, LinearLayout layout, Handler handler) {
        this.detail = detail;
        this.layout = layout;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Scale_Detail.viewHeight = new ScreenSizeHelper(this.detail).getScreenHeight();
        Scale_Detail.viewWidth = this.detail.rightAxis.getViewWidth();
        AppState.basalMetabolism = Scale_Detail.viewWidth;
        Scale_Detail.endPadding = this.detail.rightAxis.getViewHeight();
        AppState.proteinRate = Scale_Detail.endPadding;
        if (AppState.bpRecordList != null && this.detail.records != null) {
            // Content width is the view width divided by weekStartDay, times the record count: 700
            // / 7 * 30 gives 3000.
            Scale_Detail.contentWidth = (int) (Scale_Detail.viewWidth / AppState.weekStartDay * this.detail.records.size());
            // The layout height is stored in both itemWidth and AppState.visceralFat in one
            // chained assignment.
            AppState.visceralFat = Scale_Detail.itemWidth = this.layout.getHeight();
            Message message = new Message();
            // The handler is signalled only when both lists are set, so without data it gets no
            // message.
            this.handler.sendMessage(message);
        }
    }
}
