/*
 * Second stage of a month-range load: merges the month records, the newly returned records and the
 * cached list, then lets applyLoadedList store and report them.
 */
package com.brivelio.scale;

import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.healthInformation.ResultListener;

final class MoreDataCallback
        implements ResultListener {

    MoreDataCallback(HistoryLoader loader) {
        owner = loader;
    }

    @Override
    public final void onResult(int code, Object result) {
        if (code == 1) {
            owner.loadedPage = (List) result;
            owner.totalCount = owner.loadedPage.size();
            // The final list is the month records, then the new records, then the cached list;
            // with 4 new and 6 month records the total becomes 10.
            owner.loadedPage.addAll(AppState.bpRecordList);
            owner.allRecords.addAll(owner.loadedPage);
            // The total is the gap count plus the month count stored by MonthRangeCallback.
            owner.totalCount = owner.totalCount + owner.previousCount;
            AppState.bpRecordList = owner.allRecords;
            owner.applyLoadedList();
        } else if (code == 2) {
            // Code 2 puts only the month records ahead of the cached list and reports just the
            // month count.
            owner.allRecords.addAll(AppState.bpRecordList);
            owner.totalCount = owner.previousCount;
            AppState.bpRecordList = owner.allRecords;
            owner.applyLoadedList();
        } else if (owner.scrollCallback != null) {
            owner.scrollCallback.onStatus(0, 0);
            owner.scrollCallback = null;
        }
    }

    private HistoryLoader owner;
}
