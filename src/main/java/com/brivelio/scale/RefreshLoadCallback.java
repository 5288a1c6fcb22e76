/*
 * Finishes a pull-to-refresh on the Scale_Detail list. It always ends the refresh state. On status
 * 1 it takes bpRecordList as the records, rebuilds the charts and scrolls to the top. Any other
 * status shows a no-new-data toast.
 */
package com.brivelio.scale;

import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class RefreshLoadCallback implements StatusListener {
    private RefreshScrollListener owner;

    RefreshLoadCallback(RefreshScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onStatus(int status, int count) {
        this.owner.detail.verticalScrollView.onRefreshComplete();
        if (status == 1) {
            this.owner.detail.records = AppState.bpRecordList;
            Scale_Detail.buildCharts(this.owner.detail);
            Log.i("Scale_Detail", "count " + count);
            this.owner.detail.verticalScrollView.scrollTo(0, 0);
        } else {
            Toast.makeText(this.owner.detail, "无最新数据", Toast.LENGTH_SHORT).show();
        }
    }
}
