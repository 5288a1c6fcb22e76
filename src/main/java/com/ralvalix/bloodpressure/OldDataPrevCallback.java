/*
 * Completes a request for records while paging backward. Status 1 sets AppState.bpFlag to total -
 * 1, shows the loaded records with 0 and re-enables paging. Any other status shows the reused
 * owner.toast, sets lastPage to 1 and asks pagerHandler for the previous item.
 */
package com.ralvalix.bloodpressure;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class OldDataPrevCallback implements StatusListener {
    private CloudBtbp owner;

    OldDataPrevCallback(CloudBtbp owner) {
        this.owner = owner;
    }

    @Override
    public final void onStatus(int status, int total) {
        CloudBtbp.setScrolling(owner, 0);
        owner.progressBar.setVisibility(View.GONE);

        if (status == 1) {
            AppState.bpFlag = total - 1;
            String str = "BTBpGetOldData focusvalue " + AppState.bpFlag;
            ToastUtil.init();
            CloudBtbp.showLoadedRecords(owner, 0);
            owner.recordPager.setScanScroll(true);
            CloudBtbp.setSwitching(owner, 0);
        } else {
            if (owner.toast == null) {
                owner.toast = Toast.makeText(owner, "没有最新数据啦", Toast.LENGTH_SHORT);
            } else {
                owner.toast.setText("没有最新数据啦");
                owner.toast.setDuration(Toast.LENGTH_SHORT);
            }
            owner.toast.show();
            owner.lastPage = 1;
            int currentPage = owner.recordPager.getCurrentItem();
            // Example: on item 2, the empty message carries what 1.
            owner.pagerHandler.sendEmptyMessage(currentPage - 1);
            owner.recordPager.setScanScroll(true);
            CloudBtbp.setSwitching(owner, 0);
        }
    }
}
