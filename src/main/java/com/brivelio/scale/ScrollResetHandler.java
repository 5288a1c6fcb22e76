package com.brivelio.scale;

import android.os.Handler;
import android.os.Message;

final class ScrollResetHandler extends Handler {
    Scale_Detail detail;

    ScrollResetHandler(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void handleMessage(Message message) {
        // buildCharts runs before the thread that requests the horizontal scroll starts.
        Scale_Detail.buildCharts(this.detail);
        new ScrollResetThread(this).start();
    }
}
