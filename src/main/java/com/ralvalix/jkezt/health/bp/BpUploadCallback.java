/*
 * Handles the result of uploading one reading from BpMain: it toasts failure or success and adds
 * one record to main.records, re-sorting by dateComparator.
 */
package com.ralvalix.jkezt.health.bp;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class BpUploadCallback implements BpCallback {

	final BpMain main;

	final BpData data;

	BpUploadCallback(BpMain main, BpData data) {
		this.main = main;
		this.data = data;
	}

	@Override
	public final void onFailure(CONNECTSTATE connectState) {
		if (connectState == CONNECTSTATE.CONNECT_601) {// 601
			Toast.makeText(main, "不是我们的设备！", Toast.LENGTH_SHORT).show();
		}

		// This toast follows the 601 toast as well, so that state shows two messages.
		Toast.makeText(main, "数据上传失败", Toast.LENGTH_SHORT).show();

		// On failure the locally held reading is kept in the list.
		main.records.add(data);
		Collections.sort(main.records, main.dateComparator);
	}

	@Override
	public final void onSuccess(List<BpData> data, BpData bpData) {
		Toast.makeText(main, "数据上传成功", Toast.LENGTH_SHORT).show();

		// Inside onSuccess the parameter named data hides the field, so the record added is the
		// server's bpData, not the reading held locally.
		main.records.add(bpData);
		Collections.sort(main.records, main.dateComparator);
	}

}
