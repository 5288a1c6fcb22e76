package com.brivelio.scale;

import com.ralvalix.app.AppState;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.healthInformation.ResultListener;

import java.util.List;

/**
 * Receives the first load result for a ScaleRecordManager and passes the newest record's
 * reformatted note to requestMonthRecords under the given key.
 */
final class ScaleDataLoadCallback implements ResultListener {
    private ScaleRecordManager owner;
    private final String key;

    ScaleDataLoadCallback(ScaleRecordManager owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void onResult(int code, Object result) {
        // Code 1 is success. Code 2 reports status 2 and any other code reports status 0, but only
        // when callback is set.
        if (code == 1) {
            this.owner.recordList = (List) result;
            this.owner.pendingCount = this.owner.recordList.size();
            // deviceList must be non-empty and the note at least 11 characters long. Characters 4
            // and 7 become '-', and character 10 is dropped.
            String note = ((HealthRecord) AppState.deviceList.get(0)).getNote();
            // Rebuild the timestamp as yyyy-MM-dd followed by the time part
            note = new StringBuilder(String.valueOf(note.substring(0, 4))).append("-").append(note.substring(5, 7)).append("-").append(note.substring(8, 10)).append(note.substring(11, note.length())).toString();
            this.owner.requestMonthRecords(this.key, note);
        } else if (code == 2) {
            if (this.owner.callback != null) {
                this.owner.callback.onStatus(2, 0);
                this.owner.callback = null;
            }
        } else if (this.owner.callback != null) {
            this.owner.callback.onStatus(0, 0);
            this.owner.callback = null;
        }
    }
}
