package com.brivelio.scale;

import com.ralvalix.app.AppState;
import com.ralvalix.scroll.OnLoadListener;

final class LoadMoreScrollListener implements OnLoadListener {
    final Scale_Detail detail;

    LoadMoreScrollListener(Scale_Detail detail) {
        this.detail = detail;
    }

    @Override
    public final void onTrigger() {
        this.detail.dataLoader.setRefreshCallback(new LoadMoreLoadCallback(this));
        // The size is taken after setRefreshCallback and before loadHistory, so
        // LoadMoreLoadCallback can tell whether anything was added.
        this.detail.pendingCount = AppState.bpRecordList.size();
        this.detail.dataLoader.loadHistory();
    }
}
