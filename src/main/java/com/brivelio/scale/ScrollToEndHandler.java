/*
 * Scrolls the trend chart toward its end on any message: x is the record count times dataWidth
 * minus dataHeight, so 30 × 40 − 300 gives 900.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class ScrollToEndHandler
        extends Handler {

    ScrollToEndHandler(BTScale_DetaTrend activity) {
        trend = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        float scrollX = (float) trend.data.size() * trend.dataWidth - trend.dataHeight;
        trend.scrollView.scrollTo((int) scrollX, 0);
    }

    private BTScale_DetaTrend trend;
}
