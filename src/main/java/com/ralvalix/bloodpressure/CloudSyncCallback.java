/*
 * On any status, this restores the paging screen. It re-enables pager scanning, hides the progress
 * bar, clears scrolling, shows the last record and cancels timeoutTask2 on mainHandler. Both
 * arguments are ignored.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class CloudSyncCallback implements StatusListener {
    private CloudBtbp owner;

    CloudSyncCallback(CloudBtbp owner) {
        this.owner = owner;
    }

    @Override
    public final void onStatus(int status, int total) {
        owner.recordPager.setScanScroll(true);
        owner.progressBar.setVisibility(View.GONE);
        CloudBtbp.setScrolling(owner, 0);
        owner.showLastRecord();
        owner.mainHandler.removeCallbacks(owner.timeoutTask2);
    }
}
