/*
 * Measures the portrait list once its layout is done and sizes its rows from that height, storing
 * the height in the shared DrawConstants.valueStep.
 */
package com.ralvalix.jkezt.health.bp;

import android.os.Build;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;

import com.ralvalix.jkezt.draw.base.model.DrawConstants;
import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 获取滚动区域的高度
 */
final class BpTreadHeightLayoutListener implements OnGlobalLayoutListener {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadHeightLayoutListener.
     */
    BpTreadHeightLayoutListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first, since a global layout listener would run again on every layout
        // pass; the older method name is used below Jelly Bean.
        if (ScreenUtils.sdkVersion < Build.VERSION_CODES.JELLY_BEAN)
            tread.listView.getViewTreeObserver().removeGlobalOnLayoutListener(
                    this);
        else {
            tread.listView.getViewTreeObserver().removeOnGlobalLayoutListener(
                    this);
        }
        DrawConstants.valueStep = tread.listView.getHeight();
        // Row height is the visible height divided by the number of visible points; e.g. a 600 px
        // list with visiblePointCount 6 gives rows of 100.
        tread.contentHeight = DrawConstants.valueStep
                / DrawConstants.visiblePointCount;
        tread.initListView(tread.contentHeight);
    }
}
