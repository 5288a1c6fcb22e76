/*
 * Reports an upload outcome on UaMain and keeps the reading either way. An error shows a failure
 * toast, preceded by a not-our-device toast for CONNECT_601; success shows a success toast. Both
 * paths add a reading, re-sort records by time and reset the current data.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;

import java.util.Collections;
import java.util.List;

final class UaUploadCallback implements UaResultCallback {

	final UaMain main;
	final UaData data;

	UaUploadCallback(UaMain activity, UaData data) {
		this.main = activity;
		this.data = data;
	}

	@Override
	public final void onError(ConnectUtils.CONNECTSTATE state) {

		if (state == ConnectUtils.CONNECTSTATE.CONNECT_601) {
			Toast.makeText(main, "不是我们的设备！",
					Toast.LENGTH_SHORT).show();
		}

		Toast.makeText(main, "数据上传失败", Toast.LENGTH_SHORT)
				.show();
		main.records.add(data);
		Collections.sort(main.records, main.timeComparator);
		main.resetCurrentData(this.data);

	}

	@Override
	public final void onResult(List list, UaData data) {
		Toast.makeText(main, "数据上传成功", Toast.LENGTH_SHORT)
				.show();
		// This adds the reading from the reply, while resetCurrentData still gets the one given at
		// construction.
		main.records.add(data);
		Collections.sort(main.records, main.timeComparator);
		main.resetCurrentData(this.data);
	}
}
