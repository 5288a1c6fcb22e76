/*
 * Called with a record index chosen on the chart. It selects that record in the activity and
 * scrolls the list to it, and does nothing when no records are shown.
 */
package com.ralvalix.jkezt.health.bp;

import com.ralvalix.jkezt.callback.ProgressCallback;
import com.ralvalix.jkezt.utils.ScreenUtils;

/**
 * 选中事件回调
 */
final class BpTreadSelectListener implements ProgressCallback {

    final BpTread tread;

    /**
     * 创建一个新的实例 BpTreadSelectListener.
     */
    BpTreadSelectListener(BpTread tread) {
        this.tread = tread;
    }

    @Override
    public void onProgress(int index) {
        if (tread.displayData.size() == 0) {
            return;
        }
        tread.selectIndex(index);

        if (ScreenUtils.sdkVersion >= 8) {
            // Places the row two row heights below the list's top; the setSelection path below
            // jumps there without animation.
            tread.listView.smoothScrollToPositionFromTop(index,
                    (int) (tread.contentHeight * 2));
        } else {
            tread.listView.setSelection(index);
        }

    }
}
