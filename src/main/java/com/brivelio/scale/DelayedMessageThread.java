/*
 * Runs on its own thread, waits half a second, then posts an empty message to the loadHandler of
 * the detail screen reached through the given ScaleRefreshHandler.
 */
package com.brivelio.scale;

import android.os.Message;

final class DelayedMessageThread extends Thread {
    private ScaleRefreshHandler handler;

    DelayedMessageThread(ScaleRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short; the message is still sent.
            e.printStackTrace();
        }
        Message message = new Message();
        this.handler.detail.loadHandler.sendMessage(message);
    }
}
