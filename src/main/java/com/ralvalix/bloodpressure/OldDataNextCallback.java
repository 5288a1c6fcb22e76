/*
 * Completes a request for older records while paging forward through recordPager. It hides the
 * progress bar and clears scrolling before branching on status. The end-of-data toast is kept in
 * owner.toast and reused, so repeated taps replace its text instead of stacking new toasts.
 */
package com.ralvalix.bloodpressure;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class OldDataNextCallback implements StatusListener {
    private CloudBtbp owner;

    OldDataNextCallback(CloudBtbp owner) {
        this.owner = owner;
    }

    /**
     * Status 1 sets AppState.bpFlag to total - 1 and calls CloudBtbp.showLoadedRecords with 1. Otherwise
     * pendingPage is set and the pager is sent forward one page. Paging is re-enabled in both
     * branches.
     */
    @Override
    public final void onStatus(int status, int total) {
        owner.progressBar.setVisibility(View.GONE);
        CloudBtbp.setScrolling(owner, 0);

        if (status == 1) {
            // Example: total 5 gives bpFlag 4.
            AppState.bpFlag = total - 1;
            String str = "BTBpGetOldData focusvalue " + AppState.bpFlag;
            ToastUtil.init();
            CloudBtbp.showLoadedRecords(owner, 1);
            owner.recordPager.setScanScroll(true);
            CloudBtbp.setSwitching(owner, 0);
        } else {
            if (owner.toast == null) {
                owner.toast = Toast.makeText(owner, "已是最后一个了", Toast.LENGTH_SHORT);
            } else {
                owner.toast.setText("已是最后一个了");
                owner.toast.setDuration(Toast.LENGTH_SHORT);
            }
            owner.toast.show();
            // pendingPage is already 1 before the message goes out, so it is set by the time
            // pagerHandler handles it.
            owner.pendingPage = 1;
            int currentPage = owner.recordPager.getCurrentItem();
            // Example: on item 3, the empty message carries what 4.
            owner.pagerHandler.sendEmptyMessage(currentPage + 1);

            owner.recordPager.setScanScroll(true);
            CloudBtbp.setSwitching(owner, 0);
        }
    }
}
