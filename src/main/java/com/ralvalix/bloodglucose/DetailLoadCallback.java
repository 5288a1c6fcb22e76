/*
 * Handles the result of a reload that DetailRefreshCallback starts. It always stops the
 * pull-to-refresh indicator first. On status 1 it points the detail screen at the shared record
 * list, selects meal type 4, refreshes the list and scrolls to the top. Any other status shows a
 * short toast.
 */
package com.ralvalix.bloodglucose;

import android.util.Log;
import android.widget.Toast;

import com.ralvalix.bloodpressure.StatusListener;

final class DetailLoadCallback
        implements StatusListener {
    private DetailRefreshCallback refresher;

    DetailLoadCallback(DetailRefreshCallback refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void onStatus(int status, int count) {
        // This runs before the status check, so the refresh indicator stops whether or not new
        // data arrived.
        this.refresher.detail.verticalScroll.onRefreshComplete();
        if (status == 1) {
            // This is a field assignment, so the screen holds the manager's own list object rather
            // than a copy.
            this.refresher.detail.records = com.ralvalix.app.AppState.bsDeviceManager.allRecords;
            this.refresher.detail.showMealType(4);
            this.refresher.detail.refreshList();
            Log.i("BTBs_Detail", "count " + count);
            this.refresher.detail.verticalScroll.scrollTo(0, 0);
            return;
        }
        Toast.makeText(this.refresher.detail, "无最新数据", Toast.LENGTH_SHORT).show();
    }
}
