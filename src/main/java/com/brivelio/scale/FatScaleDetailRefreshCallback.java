/*
 * Finishes a pull-to-refresh on the fat detail screen by ending the refresh state. On status 1 it
 * reloads records from AppState.deviceList, redraws the chart and scrolls back to the top. Any
 * other status shows a toast.
 */
package com.brivelio.scale;

import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class FatScaleDetailRefreshCallback implements StatusListener {
	
	private FatScaleDetailRefreshListener owner;

	FatScaleDetailRefreshCallback(FatScaleDetailRefreshListener owner) {
		this.owner = owner;
	}

	public final void onStatus(int status, int count) {
		this.owner.detail.verticalScroll.onRefreshComplete();
		if (status == 1) {
			this.owner.detail.records = AppState.deviceList;
			this.owner.detail.refreshChart();
			Log.i("fatScale_Detail", "count " + count);
			this.owner.detail.verticalScroll.scrollTo(0, 0);
		} else {
			Toast.makeText(this.owner.detail, "无最新数据", Toast.LENGTH_SHORT).show();
		}
	}
}
