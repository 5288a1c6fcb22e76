/*
 * Selects the list row at an index reported through ProgressCallback and scrolls that row into
 * view.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import com.ralvalix.jkezt.callback.ProgressCallback;

final class BsTreadPositionCallback implements ProgressCallback {
    final BsTread tread;
    
    BsTreadPositionCallback(BsTread tread){
        this.tread = tread;
    }
    
    @Override
    public final void onProgress(int newIndex) {
        // With no shown data there is no row to select, so the index is ignored.
        if(tread.shownData.size() == 0){
            return;
        }
        BsTread.selectItem(tread, newIndex);
        // The row is placed two item heights below the top, e.g. 200 px when itemHeight is 100.
        tread.listView.smoothScrollToPositionFromTop(newIndex, (int) (tread.itemHeight * 2));
    }
}
