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
            // The page is placed before deviceList and appended to records. nextOffset becomes
            // page size plus initialCount, e.g. 15 plus 20 gives 35.
            this.owner.pageRecords = (List) result;
            this.owner.nextOffset = this.owner.pageRecords.size();
            this.owner.pageRecords.addAll(AppState.deviceList);
            this.owner.records.addAll(this.owner.pageRecords);
            this.owner.nextOffset += this.owner.initialCount;
            AppState.deviceList = this.owner.records;
            this.owner.recalculateAll();
        } else if (code == 2) {
            // Code 2 appends deviceList unchanged and resets nextOffset to initialCount.
            this.owner.records.addAll(AppState.deviceList);
            this.owner.nextOffset = this.owner.initialCount;
            AppState.deviceList = this.owner.records;
            this.owner.recalculateAll();
        } else if (this.owner.mainListener != null) {
            this.owner.mainListener.onStatus(0, 0);
            ScaleRecordManager.access$1200(this.owner, null);
        }
    }
}
