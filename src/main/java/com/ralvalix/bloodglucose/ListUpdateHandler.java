/*
 * Walks the shared not-uploaded queue in AppState.bsDeviceManager one record at a time. arg1 2
 * starts the walk and arg1 1 marks the head as done; other values are ignored.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.app.AppState;
import com.ralvalix.db.BtbpSummary;

import java.util.List;

final class ListUpdateHandler extends Handler {
	private CloudBtbs activity;

	ListUpdateHandler(CloudBtbs activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		List notUploaded = AppState.bsDeviceManager.notUploaded;

		// The finished head is removed first. With two records queued, one is removed and the
		// remaining one is processed; with none left, measurement starts.
		if (msg.arg1 == 1) {
			int i = notUploaded.size();
			String str = "tmpList.size() " + i;
			ToastUtil.init();
			if (i > 0) {
				notUploaded.remove(0);
			}
			if (notUploaded.size() > 0) {
				activity.currentRecord = ((BtbpSummary) notUploaded.get(0));
				activity.processCurrentRecord();
			} else {
				activity.startMeasurement();
			}
		}
		// Starting the walk does not remove anything: the head is processed, or measurement starts
		// if the queue is empty.
		if (msg.arg1 == 2) {
			int i = notUploaded.size();
			String str = "2tmpList.size() " + i;//tmpList开始时的数量
			ToastUtil.init();
			if (i <= 0) {
				activity.startMeasurement();
			} else {
				activity.currentRecord = ((BtbpSummary) notUploaded.get(0));
				activity.processCurrentRecord();
			}
		}
	}
}
