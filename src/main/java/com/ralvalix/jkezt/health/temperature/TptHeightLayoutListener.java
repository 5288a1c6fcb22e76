/*
 * One-shot layout callback. Once the list has a height, it stores that height in
 * DrawConstants.valueStep, divides it by visiblePointCount to get a row height kept in touchLastX,
 * and then builds the list with that row height.
 */
package com.ralvalix.jkezt.health.temperature;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

final class TptHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TptTread tread;

    TptHeightLayoutListener(TptTread tread) {
        this.tread = tread;
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onGlobalLayout() {
        // Removes itself first so that it runs only once. Below API 16, only the older
        // removeGlobalOnLayoutListener name exists.
        if(ScreenUtils.sdkVersion<16){
            tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }else{
            tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        DrawConstants.valueStep = tread.listView.getHeight();
        tread.touchLastX = DrawConstants.valueStep / DrawConstants.visiblePointCount;
        TptTread.initListView(tread, tread.touchLastX);
    }
}
