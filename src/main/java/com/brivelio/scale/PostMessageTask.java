/*
 * Runnable that sends an empty Message to the trend activity's handler, so the handling runs later
 * on that handler's looper.
 */
package com.brivelio.scale;

import android.os.Message;

final class PostMessageTask implements Runnable {

    PostMessageTask(BTScale_DetaTrend activity) {
        trend = activity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        trend.handler.sendMessage(message);
    }

    private BTScale_DetaTrend trend;
}
