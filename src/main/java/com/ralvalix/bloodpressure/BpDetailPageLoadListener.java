/*
 * Receives the result of a previous-page load. It closes the load-more footer, and on flag 1
 * refreshes the records and chart and asks loadHandler to scroll the vertical list. Whatever the
 * flag, an unchanged record count produces a no-more-data toast.
 */
package com.ralvalix.bloodpressure;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;

// 读取下一页
final class BpDetailPageLoadListener implements StatusListener {
	private BpDetailLoadMoreListener owner;

	BpDetailPageLoadListener(BpDetailLoadMoreListener bDetailLoadMoreListener) {
		owner = bDetailLoadMoreListener;
	}

	public final void onStatus(final int flag, final int count) {
		owner.detail.verticalScroll.onLoadMoreComplete();
		int num = 0;
		if (flag == 1) {
			owner.detail.totalCount = count;
			owner.detail.records = AppState.bpDeviceManager.allRecords;
			BTBp_Detail.showAllDayPeriod(owner.detail, 0);
			BTBp_Detail.refreshChart(owner.detail);
			Log.i("BTBp_Detail", "count " + count);
			// With contentHeight 3000, count 10 and item height 100, this gives 3000 − 16 × 100 =
			// 1400.
			float sf = BTBp_Detail.contentHeight
					- (count + 6)
					* owner.detail.trendAdapter.getItemHeight();
			Log.i("BTBp_Detail", "sf " + sf);
			Message msg = new Message();
			msg.arg1 = (int) sf;
			// arg2 1 marks a vertical scroll for the handler.
			msg.arg2 = 1;
			owner.detail.loadHandler.sendMessage(msg);
		}
		// This check runs for every flag. If there are 40 records before the load and 40 after,
		// nothing was added.
		num = AppState.bpDeviceManager.allRecords.size();
		if (owner.detail.rowCount == num) {
			// No more data.
			Toast.makeText(owner.detail, "无更多数据", Toast.LENGTH_SHORT).show();
		}
	}
}
