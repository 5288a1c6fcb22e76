/*
 * Handler that moves the fragment's pager, with smooth scrolling, to the page number carried in a
 * message's what field.
 */
package com.ralvalix.jkezt.health.fragment;

import android.os.Handler;
import android.os.Message;

final class ScalePageHandler extends Handler {
    final ScaleFragment fragment;

    ScalePageHandler(ScaleFragment scaleFragment) {
        fragment = scaleFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        fragment.viewPager.setCurrentItem(message.what, true);
        super.handleMessage(message);
    }
}
