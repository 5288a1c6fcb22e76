/*
 * Merges a freshly loaded page of health records into the shared deviceList for
 * ScaleRecordManager, then calls recalculateAll. The page goes in front, and the existing list is
 * appended after it, minus its first alarmFlag entries when alarmFlag is positive. A page under 20
 * records is first checked with compareRecordIds; when that returns true, the one-shot
 * bodyListener gets status 0 and nothing is merged. A full page with pageCount 0 replaces
 * deviceList outright.
 */
package com.brivelio.scale;

import com.ralvalix.app.AppState;
import com.ralvalix.healthInformation.ResultListener;

import java.util.List;

final class PageLoadCallback implements ResultListener {
    private ScaleRecordManager owner;

    PageLoadCallback(ScaleRecordManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int code, Object result) {
        List list;
        if (code == 1) {
            this.owner.cachedList = (List) result;
            // loadResult starts as the page size; the merge paths below may lower it by alarmFlag.
            this.owner.loadResult = this.owner.cachedList.size();
            // A page under 20 records is either reported to bodyListener as status 0, when
            // compareRecordIds returns true, or merged.
            if (this.owner.loadResult < 20) {
                if (this.owner.compareRecordIds(AppState.deviceList, this.owner.cachedList)) {
                    if (this.owner.bodyListener != null) {
                        this.owner.bodyListener.onStatus(0, 0);
                        this.owner.bodyListener = null;
                    }
                } else {
                    if (AppState.alarmFlag > 0) {
                        // Skips alarmFlag leading deviceList entries and lowers loadResult by the
                        // same amount, e.g. page 12 and alarmFlag 3 give 9. alarmFlag above
                        // deviceList.size() makes subList throw.
                        this.owner.loadResult -= AppState.alarmFlag;
                        list = AppState.deviceList.subList(AppState.alarmFlag, AppState.deviceList.size());
                    } else {
                        list = AppState.deviceList;
                    }
                    // addAll grows the page list itself, so cachedList and deviceList are the same
                    // object afterwards.
                    this.owner.cachedList.addAll(list);
                    AppState.deviceList = this.owner.cachedList;
                    this.owner.recalculateAll();
                }
            } else if (this.owner.pageCount == 0) {
                AppState.deviceList = this.owner.cachedList;
                this.owner.recalculateAll();
            } else {
                if (AppState.alarmFlag > 0) {
                    // This is the same merge as the short-page path: a page of 25 with alarmFlag 5
                    // leaves loadResult at 20.
                    this.owner.loadResult -= AppState.alarmFlag;
                    list = AppState.deviceList.subList(AppState.alarmFlag, AppState.deviceList.size());
                } else {
                    list = AppState.deviceList;
                }
                this.owner.cachedList.addAll(list);
                AppState.deviceList = this.owner.cachedList;
                this.owner.recalculateAll();
            }
        } else if (this.owner.bodyListener != null) {
            // Failure codes report status 0 only when bodyListener is set.
            this.owner.bodyListener.onStatus(0, 0);
            this.owner.bodyListener = null;
        }
    }
}
