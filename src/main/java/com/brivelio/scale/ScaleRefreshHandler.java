/*
 * Each message it handles, whatever its content, starts a DelayedMessageThread that later posts to
 * the detail screen's loadHandler.
 */
package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class ScaleRefreshHandler extends Handler {
    Scale_Detail detail;

    ScaleRefreshHandler(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void handleMessage(Message message) {
        new DelayedMessageThread(this).start();
    }
}
