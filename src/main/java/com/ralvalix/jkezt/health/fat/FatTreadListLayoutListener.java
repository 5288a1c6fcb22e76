/*
 * Runs once, after the tread list is laid out. It stores the list height in the static
 * DrawConstants.valueStep and divides it into one slice per visible point. It then builds the list
 * with that slice as the offset.
 */
package com.ralvalix.jkezt.health.fat;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class FatTreadListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FatTread tread;

    FatTreadListLayoutListener(FatTread tread) {
        this.tread = tread;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout() {
        if (ScreenUtils.sdkVersion < 16) {
            tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        DrawConstants.valueStep = tread.listView.getHeight();
        // For example, a 700 px list with visiblePointCount 7 gives a scrollOffset of 100.
        tread.scrollOffset = DrawConstants.valueStep / DrawConstants.visiblePointCount;
        tread.initListView(tread.scrollOffset);
    }
}
