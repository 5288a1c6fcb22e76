package com.brivelio.scale;

import com.ralvalix.scroll.OnLoadListener;

final class RefreshScrollListener implements OnLoadListener {
    final Scale_Detail detail;

    RefreshScrollListener(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onTrigger() {
        // Mode 1 is set before refresh starts. RefreshLoadCallback handles the result.
        this.detail.dataLoader.setRefreshMode(1);
        this.detail.dataLoader.refresh(new RefreshLoadCallback(this));
    }
}
