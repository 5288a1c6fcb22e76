/*
 * When the chart reports a position, selects that item and scrolls the list so the item sits two
 * row heights (touchLastX × 2) below the top; does nothing when there are no items.
 */
package com.ralvalix.jkezt.health.temperature;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class TptPositionSelectListener implements ProgressCallback {
    final TptTread tread;

    TptPositionSelectListener(TptTread tread) {
        this.tread = tread;
    }

    @Override
    public void onProgress(int position) {
        if (tread.items.size()== 0) {
            return;
        }
        TptTread.selectItem(tread, position);
        tread.listView.smoothScrollToPositionFromTop(position, (int) (tread.touchLastX * 2.0F));

    }
}
