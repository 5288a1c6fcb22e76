/*
 * Restores saved records through recordManager. If AppState.bpDeviceManager holds a non-null
 * normalRecords list, even an empty one, it sends resultHandler a message with arg1 2; otherwise
 * it calls startMeasure directly.
 */
package com.ralvalix.bloodpressure;

import android.os.Message;

import com.ralvalix.app.AppState;

final class CloudLoadRunnable implements Runnable {
    private CloudBtbp owner;

    CloudLoadRunnable(CloudBtbp owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.recordManager.restoreRecords();
        if (AppState.bpDeviceManager != null && AppState.bpDeviceManager.normalRecords != null) {
            Message msg = new Message();
            msg.arg1 = 2;
            owner.resultHandler.sendMessage(msg);
            return;
        }
        owner.startMeasure();
    }
}
