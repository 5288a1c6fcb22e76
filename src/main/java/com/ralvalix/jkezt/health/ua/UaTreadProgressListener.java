package com.ralvalix.jkezt.health.ua;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class UaTreadProgressListener implements ProgressCallback {
    final UaTread tread;

    UaTreadProgressListener(UaTread uatread) {
        tread = uatread;
    }

    @Override
    public final void onProgress(int i) {
        if (tread.treadList.size() == 0)
            return;
        UaTread.selectItem(tread, i);
        // Keeps the selected row two item spacings below the list top.
        tread.listView.smoothScrollToPositionFromTop(i, (int) (tread.itemSpacing * 2.0F));
    }
}
