/*
 * On a load-more trigger, asks the detail screen's loader for the latest page. It then stores the
 * current size of the shared record list in listOffset and registers a DetailDataCallback to
 * receive the page.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.scroll.OnLoadListener;

final class DetailLoadMoreCallback implements OnLoadListener {
    final BTBs_Detail detail;

    DetailLoadMoreCallback(BTBs_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onTrigger() {
        this.detail.dataLoader.loadLatestPage();
        this.detail.listOffset = com.ralvalix.app.AppState.bsDeviceManager.allRecords.size();
        this.detail.dataLoader.setPageCallback(new DetailDataCallback(this));
    }
}
