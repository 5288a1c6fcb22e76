package com.brivelio.scale;

import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class FatScaleDetailRefreshCallback implements StatusListener {
	
	private FatScaleDetailRefreshListener owner;

	FatScaleDetailRefreshCallback(FatScaleDetailRefreshListener q) {
		this.owner = q;
	}

	public final void onStatus(int paramInt1, int paramInt2) {
		// The refresh indicator ends on success and failure alike; only status 1 swaps in
		// deviceList and scrolls back to the top.
		this.owner.detail.verticalScroll.onRefreshComplete();
		if (paramInt1 == 1) {
			this.owner.detail.records = AppState.deviceList;
			this.owner.detail.refreshChart();
			Log.i("fatScale_Detail", "count " + paramInt2);
			this.owner.detail.verticalScroll.scrollTo(0, 0);
		} else {
			Toast.makeText(this.owner.detail, "无最新数据", Toast.LENGTH_SHORT).show();
		}
	}
}
