/*
 * Turns queued messages into smooth ViewPager moves: msg.what is read as the target page index, so
 * senders post empty messages whose what is the page number.
 */
package com.ralvalix.jkezt.health.fragment;

import android.os.Handler;
import android.os.Message;

final class WeightHandler extends Handler {
    final WeightFragment fragment;

    WeightHandler(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The default Handler constructor binds to the Looper of the thread that built it, so the
        // pager is moved on that thread.
        fragment.viewPager.setCurrentItem(msg.what, true);
        super.handleMessage(msg);
    }
}
