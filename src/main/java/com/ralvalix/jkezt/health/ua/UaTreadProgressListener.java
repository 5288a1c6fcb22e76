/*
 * Follows the chart's progress position: when data exists, it selects that index and smoothly
 * scrolls the list so the row sits two row spacings below the top.
 */
package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class UaTreadProgressListener implements ProgressCallback {
    final UaTread tread;

    UaTreadProgressListener(UaTread tread) {
        this.tread = tread;
    }

    @Override
    public final void onProgress(int index) {
        if (tread.treadList.size() == 0)
            return;
        UaTread.selectItem(tread, index);
        tread.listView.smoothScrollToPositionFromTop(index, (int) (tread.itemSpacing * 2.0F));
    }
}
