/*
 * Completes a load-more started from the Scale_Detail list. It always ends the scroll view's
 * loading state. On success it takes bpRecordList as the records, rebuilds the charts and requests
 * a scroll near the previous position. It then compares bpRecordList's size with pendingCount,
 * taken before the load, to report when nothing new arrived.
 */
package com.brivelio.scale;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class LoadMoreLoadCallback implements StatusListener {
    private LoadMoreScrollListener owner;

    LoadMoreLoadCallback(LoadMoreScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onStatus(int status, int count) {
        this.owner.detail.verticalScrollView.onLoadMoreComplete();
        if (status == 1) {
            this.owner.detail.selectedIndex = count;
            this.owner.detail.records = AppState.bpRecordList;
            Scale_Detail.rebuildCharts(this.owner.detail);
            Log.i("Scale_Detail", "count " + count);
            // Measures count plus 6 rows up from contentHeight. With contentHeight 2000, count 10
            // and item height 50, the result is 2000 - 800 = 1200.
            float scrollY = Scale_Detail.contentHeight - ((count + 6) * this.owner.detail.listAdapter.getItemHeight());
            Log.i("Scale_Detail", "sf " + scrollY);
            Message message = new Message();
            message.arg1 = ((int) scrollY);
            message.arg2 = 1;
            this.owner.detail.refreshHandler.sendMessage(message);
        }
        // Nothing was added by this load
        if (this.owner.detail.pendingCount == AppState.bpRecordList.size()) {
            Toast.makeText(this.owner.detail, "无更多数据", Toast.LENGTH_SHORT).show();
        }
    }
}
