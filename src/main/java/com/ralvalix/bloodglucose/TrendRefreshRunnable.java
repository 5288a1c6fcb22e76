/*
 * Sends an empty Message to the trend activity's refreshHandler, so the follow-up work runs on
 * that handler's thread.
 */
package com.ralvalix.bloodglucose;

import android.os.Message;

final class TrendRefreshRunnable implements Runnable {
    private BTBs_DetaTrend trend;

    TrendRefreshRunnable(BTBs_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void run() {
        Message message = new Message();
        this.trend.refreshHandler.sendMessage(message);
    }
}
