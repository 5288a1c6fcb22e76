/*
 * Handles a loaded page of health records for ScaleRecordManager and decides whether it replaces
 * the shared deviceList and triggers recalculateAll. On success the page is stored in the
 * manager's cache. In mode 1 with an existing deviceList, the page replaces the list only when
 * some record's memo matches no memo already in it. Otherwise, and on failure codes, the one-shot
 * weightListener is notified and cleared.
 */
package com.brivelio.scale;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.healthInformation.ResultListener;

import java.util.List;

final class DuplicateCheckCallback implements ResultListener {
    private ScaleRecordManager owner;
    /**
     * Mode 1 turns on the memo comparison; any other value accepts the page as new.
     */
    private final int mode;

    DuplicateCheckCallback(ScaleRecordManager owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onResult(int code, Object result) {
        if (code == 1) {
            this.owner.cachedList = (List) result;
            // loadResult is the raw page size.
            this.owner.loadResult = this.owner.cachedList.size();
            if (AppState.deviceList != null) {
                boolean newRecordFound;
                if (this.mode == 1) {
                    // Look for a loaded record that is not in the current list yet
                    List auxList = AppState.deviceList;
                    newRecordFound = false;
                    for (int index = 0; index < this.owner.cachedList.size(); index++) {
                        int auxIndex;
                        // Scans deviceList for a record with the same memo; an early break leaves
                        // auxIndex below the size.
                        for (auxIndex = 0; auxIndex < auxList.size(); auxIndex++) {
                            if (((HealthRecord) this.owner.cachedList.get(index)).getMemo()
                                    .equals(((HealthRecord) auxList.get(auxIndex)).getMemo())) {
                                ToastUtil.init();
                                break;
                            }
                        }
                        // auxIndex at the end means no memo matched. For example, 3 current
                        // records and no match leave auxIndex at 3, so this record counts as new.
                        if (auxIndex == auxList.size()) {
                            newRecordFound = true;
                        }
                        if (newRecordFound) {
                            ToastUtil.init();
                            break;
                        }
                    }
                } else {
                    newRecordFound = true;
                }
                // In mode 1 an empty page finds nothing new, so weightListener gets status 2.
                if (newRecordFound) {
                    AppState.deviceList = this.owner.cachedList;
                    this.owner.recalculateAll();
                } else if (this.owner.weightListener != null) {
                    this.owner.weightListener.onStatus(2, 0);
                    // Clearing the listener makes the status report one-shot.
                    this.owner.weightListener = null;
                }
            } else {
                // With no current list, the page is taken as is.
                AppState.deviceList = this.owner.cachedList;
                this.owner.recalculateAll();
            }
        } else if (this.owner.weightListener != null) {
            // Failure codes report status 0 only when weightListener is set.
            this.owner.weightListener.onStatus(0, 0);
            this.owner.weightListener = null;
        }
    }
}
