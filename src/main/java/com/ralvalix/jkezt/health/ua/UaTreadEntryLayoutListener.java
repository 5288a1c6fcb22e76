/*
 * Runs once, when the trend list first gets its size: it unregisters itself, takes the list height
 * as DrawConstants.valueStep, and divides it by visiblePointCount to get the row spacing used to
 * build the list.
 */
package com.ralvalix.jkezt.health.ua;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class UaTreadEntryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UaTread tread;

    UaTreadEntryLayoutListener(UaTread tread) {
        this.tread = tread;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout() {
        // Global layout fires on every layout pass, so the listener removes itself first; releases
        // before 16 only have the older method name.
        if (ScreenUtils.sdkVersion < 16)
            tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        DrawConstants.valueStep = tread.listView.getHeight();
        tread.itemSpacing = DrawConstants.valueStep / DrawConstants.visiblePointCount;
        UaTread.initListView(tread, tread.itemSpacing);
    }

}
