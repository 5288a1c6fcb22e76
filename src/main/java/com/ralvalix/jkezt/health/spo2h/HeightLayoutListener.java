/*
 * Runs once, after the first layout of mBsListView. It unregisters itself, stores the list height
 * in the shared DrawConstants.valueStep, derives a per-item height and passes it to
 * Spo2hThread.setupListView.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final Spo2hThread thread;

    HeightLayoutListener(Spo2hThread thread) {
        this.thread = thread;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // API levels below 16 offer only the older removal method.
        if (ScreenUtils.sdkVersion < 16) {
            ViewTreeObserver vto = thread.mBsListView.getViewTreeObserver();
            vto.removeGlobalOnLayoutListener(this);
        } else {
            ViewTreeObserver vto = thread.mBsListView.getViewTreeObserver();
            vto.removeOnGlobalLayoutListener(this);
        }
        // The height of the ListView
        DrawConstants.valueStep = thread.mBsListView.getHeight();
        // The height of each item
        thread.mDownY = DrawConstants.valueStep
                / DrawConstants.visiblePointCount;

        // Example: a 600-pixel list with 10 visible points gives 60 per item. ScrollListener later
        // reuses this mDownY.
        Spo2hThread.setupListView(thread, thread.mDownY);
    }
}
