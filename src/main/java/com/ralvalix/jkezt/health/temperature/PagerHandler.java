/*
 * Moves TptMain's pager, with a smooth scroll, to the page index carried in msg.what.
 * TptMainCallback sends these as empty messages.
 */
package com.ralvalix.jkezt.health.temperature;

import android.os.Handler;
import android.os.Message;

final class PagerHandler extends Handler {
    final TptMain main;

    PagerHandler(TptMain main) {
        this.main = main;
    }

    @Override
    public final void handleMessage(Message msg) {
        main.viewPager.setCurrentItem(msg.what, true);
        super.handleMessage(msg);
    }
}
