/*
 * A Handler that, for any message, scrolls the trend chart horizontally to itemWidth times the
 * record count minus itemHeight. For example, 10 records at width 40 with itemHeight 100 scroll to
 * x = 300.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;

final class TrendScrollHandler extends Handler {
    private BTBs_DetaTrend trend;

    TrendScrollHandler(BTBs_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void handleMessage(Message message) {
        float offset = this.trend.itemWidth * this.trend.records.size()
                - this.trend.itemHeight;
        this.trend.scrollView.scrollTo((int) offset, 0);
    }
}
