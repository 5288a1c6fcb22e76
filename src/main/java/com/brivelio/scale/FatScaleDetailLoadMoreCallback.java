package com.brivelio.scale;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class FatScaleDetailLoadMoreCallback implements StatusListener {
	
	private FatScaleDetailLoadMoreListener owner;

	FatScaleDetailLoadMoreCallback(FatScaleDetailLoadMoreListener q) {
		this.owner = q;
	}

	public final void onStatus(int paramInt1, int paramInt2) {
		this.owner.detail.verticalScroll.onLoadMoreComplete();
		if (paramInt1 == 1) {
			this.owner.detail.selectedType = paramInt2;
			this.owner.detail.records = AppState.deviceList;
			FatScaleDetail.rebuildChart(this.owner.detail);
			Log.i("fatScale_Detail", "count " + paramInt2);
			// Vertical offset from the new item count: e.g. totalHeight 2000, 4 items of height
			// 100 gives 2000 - 10 * 100 = 1000.
			float f = FatScaleDetail.totalHeight - (paramInt2 + 6) * this.owner.detail.trendAdapter.getItemHeight();
			Log.i("fatScale_Detail", "sf "+f);
			Message localMessage = new Message();
			localMessage.arg1 = (int) f;
			localMessage.arg2 = 1;
			this.owner.detail.refreshHandler.sendMessage(localMessage);
		}
		int i = AppState.deviceList.size();
		// An unchanged size since the trigger means no more data; this check runs on failure too.
		if (this.owner.detail.currentIndex == i) {
			Toast.makeText(this.owner.detail, "无更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
