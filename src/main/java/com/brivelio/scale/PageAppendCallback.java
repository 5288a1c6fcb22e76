package com.brivelio.scale;

import com.ralvalix.app.AppState;
import com.ralvalix.healthInformation.ResultListener;

import java.util.List;

final class PageAppendCallback implements ResultListener {
    private ScaleRecordManager owner;

    PageAppendCallback(ScaleRecordManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int code, Object result) {
        if (code == 1) {
            // The page is placed before deviceList and appended to recordList. loadResult becomes
            // page size plus pendingCount, e.g. 15 plus 20 gives 35.
            this.owner.cachedList = (List) result;
            this.owner.loadResult = this.owner.cachedList.size();
            this.owner.cachedList.addAll(AppState.deviceList);
            this.owner.recordList.addAll(this.owner.cachedList);
            this.owner.loadResult += this.owner.pendingCount;
            AppState.deviceList = this.owner.recordList;
            this.owner.recalculateAll();
        } else if (code == 2) {
            // Code 2 appends deviceList unchanged and resets loadResult to pendingCount.
            this.owner.recordList.addAll(AppState.deviceList);
            this.owner.loadResult = this.owner.pendingCount;
            AppState.deviceList = this.owner.recordList;
            this.owner.recalculateAll();
        } else if (this.owner.callback != null) {
            this.owner.callback.onStatus(0, 0);
            this.owner.callback = null;
        }
    }
}
