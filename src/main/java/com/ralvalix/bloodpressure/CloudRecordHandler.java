package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.BtbpRecord;

import java.util.List;

/**
 * Works through pendingUploads one head record at a time. When the list is empty it calls
 * owner.startMeasure().
 */
final class CloudRecordHandler extends Handler {
    private CloudBtbp owner;

    CloudRecordHandler(CloudBtbp owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        List<BtbpRecord> records = AppState.bpDeviceManager.normalRecords;

        // arg1 == 1: the head record was uploaded, drop it and go on with the next one
        if (msg.arg1 == 1) {
            String str = "tmpList.size() " + records.size();
            ToastUtil.init();

            if (records.size() > 0) {
                // The removal is guarded, so a success message arriving on an empty list removes
                // nothing.
                records.remove(0);
            }

            if (records.size() <= 0) {
                owner.startMeasure();
                return;
            }

            owner.currentRecord = records.get(0);
            CloudBtbp.uploadCurrentRecord(owner);
        }

        // arg1 0: the upload failed and the chain ends; only the first cloud page is loaded.
        if (msg.arg1 == 0) {
            owner.recordManager.loadPage(0);
        }

        // arg1 2 retries the current head without removing it.
        if (msg.arg1 == 2) {
            String str = "2tmpList.size() " + records.size();
            ToastUtil.init();

            if (records.size() > 0) {
                owner.currentRecord = records.get(0);
                CloudBtbp.uploadCurrentRecord(owner);
            } else {
                owner.startMeasure();
            }
        }
    }
}
