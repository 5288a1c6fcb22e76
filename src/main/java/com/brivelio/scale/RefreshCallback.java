/*
 * Merges the page returned for HistoryLoader.loadHistory into the shared list. A failed request,
 * or a short page whose ids all match the cache position by position, reports status 0 to
 * refreshCallback once. Otherwise the page is placed ahead of the cached records and
 * applyLoadedList stores and reports it.
 */
package com.brivelio.scale;

import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.healthInformation.ResultListener;

final class RefreshCallback
        implements ResultListener {

    RefreshCallback(HistoryLoader loader) {
        owner = loader;
    }

    @Override
    public final void onResult(int code, Object result) {
        if (code == 1) {
            owner.loadedPage = (List) result;
            owner.totalCount = owner.loadedPage.size();
            // A page under 20 records is compared position by position with the cache; a full page
            // skips this check.
            if (owner.totalCount < 20) {
                // True while the loaded page has the same record ids as the cached list
                boolean flag = true;
                for (int k = 0; k < owner.loadedPage.size(); k++) {
                    // A cached list shorter than the loaded page counts as changed.
                    if (k >= AppState.bpRecordList.size() || !((WeightRecord) AppState.bpRecordList.get(k)).getId().equals(((WeightRecord) owner.loadedPage.get(k)).getId())) {
                        if (k == owner.loadedPage.size())
                            flag = true;
                        else
                            flag = false;
                        if (!flag) {
                            ToastUtil.init();
                            break;
                        }
                    }
                }
                if (flag) {
                    if (owner.refreshCallback != null) {
                        owner.refreshCallback.onStatus(0, 0);
                        owner.refreshCallback = null;
                    }
                } else {
                    List list;
                    // syncFlag is the remainder saved by applyLoadedList; that many leading cached
                    // records are dropped before appending, and totalCount drops by the same
                    // amount. With syncFlag 7 and 27 cached records, records 7 to 26 follow the
                    // new page.
                    if (AppState.syncFlag > 0) {
                        owner.totalCount = owner.totalCount - AppState.syncFlag;
                        list = AppState.bpRecordList.subList(AppState.syncFlag, AppState.bpRecordList.size());
                    } else {
                        list = AppState.bpRecordList;
                    }
                    owner.loadedPage.addAll(list);
                    AppState.bpRecordList = owner.loadedPage;
                    owner.applyLoadedList();
                }
            } else
            if (owner.pageCount == 0) {
                AppState.bpRecordList = owner.loadedPage;
                owner.applyLoadedList();
            } else {
                List list;
                if (AppState.syncFlag > 0) {
                    owner.totalCount = owner.totalCount - AppState.syncFlag;
                    list = AppState.bpRecordList.subList(AppState.syncFlag, AppState.bpRecordList.size());
                } else {
                    list = AppState.bpRecordList;
                }
                owner.loadedPage.addAll(list);
                AppState.bpRecordList = owner.loadedPage;
                owner.applyLoadedList();
            }
        } else
        if (owner.refreshCallback != null) {
            owner.refreshCallback.onStatus(0, 0);
            owner.refreshCallback = null;
        }
    }

    private HistoryLoader owner;
}
