/*
 * Posts a scroll request from a background thread to Scale_Detail's refreshHandler. The target is
 * contentWidth minus viewWidth, the offset that brings the right end of the content into view.
 */
package com.brivelio.scale;

import android.os.Message;

final class ScrollResetThread extends Thread {
    private ScrollResetHandler handler;

    ScrollResetThread(ScrollResetHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.arg1 = ((int) (Scale_Detail.contentWidth - Scale_Detail.viewWidth));
        message.arg2 = 0;
        this.handler.detail.refreshHandler.sendMessage(message);
    }
}
