/*
 * On a pull-to-refresh trigger, requests page 1 from the detail screen's loader and registers a
 * DetailLoadCallback, which reaches the screen through this object.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.scroll.OnLoadListener;

final class DetailRefreshCallback implements OnLoadListener {
    final BTBs_Detail detail;

    DetailRefreshCallback(BTBs_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onTrigger() {
        this.detail.dataLoader.loadPage(1);
        this.detail.dataLoader.setReloadCallback(new DetailLoadCallback(this));
    }
}
