/*
 * Handles the first-page response requested by HistoryLoader.loadPage. On code 1 it stores the
 * page and its size in the loader, then decides whether to replace the shared list and call
 * applyLoadedList. Any other code reports status 0 to loadCallback, if it is set, and clears it.
 */
package com.brivelio.scale;

import java.util.List;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.healthInformation.ResultListener;

final class MonthJumpCallback
        implements ResultListener {

    MonthJumpCallback(HistoryLoader loader, int month) {
        owner = loader;
        targetMonth = month;
    }

    @Override
    public final void onResult(int code, Object result) {
        // Constant 1 that state is compared with; state becomes 1 once a page record's id is
        // missing from the cache.
        int found = 1;
        if (code == 1) {
            int state = 0;
            owner.loadedPage = (List) result;
            owner.totalCount = owner.loadedPage.size();
            if (AppState.bpRecordList != null) {
                // With flag 1 and an existing cache, the page replaces the cache only if at least
                // one of its ids is not in the cache; otherwise loadCallback gets status 2,
                // meaning nothing new. Any other flag, or a null cache, replaces the list
                // directly.
                if (targetMonth == 1) {
                    List list = AppState.bpRecordList;
                    // Stop at the first loaded record whose id is not in the cached list
                    for (int k = 0; k < owner.loadedPage.size(); k++) {
                        int j = 0;
                        while (j < list.size()) {
                            if (((WeightRecord)
                                    owner.loadedPage.get(k)).getId().equals(((WeightRecord) list.get(j)).getId())) {
                                ToastUtil.init();
                                break;
                            }
                            j++;
                        }
                        int l;
                        // j reaching the list size means the inner scan found no equal id for this
                        // page record.
                        if (j == list.size())
                            l = 1;
                        else
                            l = state;
                        if (l == found) {
                            ToastUtil.init();
                            state = l;
                            break;
                        }
                        state = l;
                    }

                    if (state == found) {
                        AppState.bpRecordList = owner.loadedPage;
                        owner.applyLoadedList();
                    } else if (owner.loadCallback != null) {
                        owner.loadCallback.onStatus(2, 0);
                        owner.loadCallback = null;
                    }
                } else {
                    AppState.bpRecordList = owner.loadedPage;
                    owner.applyLoadedList();
                }
            } else {
                AppState.bpRecordList = owner.loadedPage;
                owner.applyLoadedList();
            }
        } else if (owner.loadCallback != null) {
            owner.loadCallback.onStatus(0, 0);
            owner.loadCallback = null;
        }
    }

    private HistoryLoader owner;
    private final int targetMonth;
}
