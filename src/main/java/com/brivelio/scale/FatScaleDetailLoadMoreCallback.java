/*
 * Finishes a load-more on the fat detail screen by ending the scroll view's loading state. On
 * status 1 it takes AppState.deviceList as the records, rebuilds the chart and posts a vertical
 * scroll. A toast follows when the list size still equals the count saved before loading.
 */
package com.brivelio.scale;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.bloodpressure.StatusListener;

final class FatScaleDetailLoadMoreCallback implements StatusListener {
	
	private FatScaleDetailLoadMoreListener owner;

	FatScaleDetailLoadMoreCallback(FatScaleDetailLoadMoreListener owner) {
		this.owner = owner;
	}

	public final void onStatus(int status, int count) {
		this.owner.detail.verticalScroll.onLoadMoreComplete();
		if (status == 1) {
			this.owner.detail.selectedType = count;
			this.owner.detail.records = AppState.deviceList;
			FatScaleDetail.rebuildChart(this.owner.detail);
			Log.i("fatScale_Detail", "count " + count);
			// The offset is totalHeight minus (count + 6) item heights, e.g. 2000 - (10 + 6) * 50
			// = 1200. arg2 1 makes refreshHandler scroll vertically.
			float scrollY = FatScaleDetail.totalHeight - (count + 6) * this.owner.detail.trendAdapter.getItemHeight();
			Log.i("fatScale_Detail", "sf "+scrollY);
			Message message = new Message();
			message.arg1 = (int) scrollY;
			message.arg2 = 1;
			this.owner.detail.refreshHandler.sendMessage(message);
		}
		int size = AppState.deviceList.size();
		if (this.owner.detail.currentIndex == size) {
			Toast.makeText(this.owner.detail, "无更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
