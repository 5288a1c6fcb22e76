/*
 * Loads the stored records, then starts the queue walk through uiHandler3 with arg1 2, or starts
 * measurement directly when no device manager or queue exists.
 */
package com.ralvalix.bloodglucose;

import android.os.Message;

import com.ralvalix.app.AppState;

final class LoadListRunnable implements Runnable {
	private CloudBtbs activity;

	LoadListRunnable(CloudBtbs activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.recordStore.loadRecords();
		
		// This check lets ListUpdateHandler read notUploaded without a null check of its own.
		if (AppState.bsDeviceManager != null
				&& AppState.bsDeviceManager.notUploaded != null) {
			Message msg = new Message();
			msg.arg1 = 2;
			activity.uiHandler3.sendMessage(msg);
		} else {
			activity.startMeasurement();
		}
	}
}
