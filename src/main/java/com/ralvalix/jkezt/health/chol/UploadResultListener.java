/*
 * Receives the upload result for a record entered on CholMain. Both paths show a toast, add a
 * record to dataList, re-sort it with dataComparator, and pass the record given to the constructor
 * to resetCurrentData.
 */
package com.ralvalix.jkezt.health.chol;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

import java.util.Collections;
import java.util.List;

final class UploadResultListener implements CholCallback {
	private final CholMain owner;
	private final CholData data;

	UploadResultListener(final CholMain parent, final CholData data) {
		this.owner = parent;
		this.data = data;
	}

	@Override
	public final void onLoadFailed(final CONNECTSTATE state) {
		// A 601 state shows an extra toast before the generic failure message.
		if (state == CONNECTSTATE.CONNECT_601) {
			Toast.makeText(owner, "不是我们的设备！", Toast.LENGTH_SHORT)
					.show();
		}
		Toast.makeText(owner, "数据上传失败", Toast.LENGTH_SHORT).show();
		// On failure, the locally held record is the one added to the list.
		owner.dataList.add(this.data);
		Collections.sort(owner.dataList, owner.dataComparator);
		CholMain.resetCurrentData(owner, this.data);
	}

	@Override
	public final void onLoadSucceeded(final List<CholData> list,
			final CholData data2) {
		Toast.makeText(owner, "数据上传成功", Toast.LENGTH_SHORT).show();
		// On success, the callback's record data2 is added to the list, while resetCurrentData
		// still receives the constructor's record.
		owner.dataList.add(data2);
		Collections.sort(owner.dataList, owner.dataComparator);
		CholMain.resetCurrentData(owner, this.data);
	}

}
