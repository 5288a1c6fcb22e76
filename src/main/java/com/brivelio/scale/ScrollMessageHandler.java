/*
 * Applies scroll requests to Scale_Detail. Each message's arg1 is the target offset, applied to
 * either the vertical or the horizontal scroll view depending on arg2, with the other axis set to
 * 0.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class ScrollMessageHandler extends Handler {
    private Scale_Detail detail;

    ScrollMessageHandler(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void handleMessage(Message message) {
        // arg2 == 1 scrolls vertically, otherwise horizontally
        if (message.arg2 == 1) {
            this.detail.verticalScrollView.scrollTo(0, message.arg1);
        } else {
            this.detail.horizontalScrollView.scrollTo(message.arg1, 0);
        }
    }
}
