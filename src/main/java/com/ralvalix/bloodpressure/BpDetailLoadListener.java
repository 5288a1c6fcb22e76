/*
 * Callback for a pull-to-refresh reload. On flag 1 it takes the device manager's records, shows
 * them, rebuilds the chart and scrolls to the top; on any other flag it shows a no-new-data toast.
 */
package com.ralvalix.bloodpressure;

import android.util.Log;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class BpDetailLoadListener implements StatusListener {
	private DetailScrollStateListener owner;

	BpDetailLoadListener(final DetailScrollStateListener scrollListener) {
		owner = scrollListener;
	}

	public final void onStatus(final int flag, final int count) {
		// The refresh header is closed first, so it closes whatever the outcome.
		owner.detail.verticalScroll.onRefreshComplete();

		if (1 == flag) {
			owner.detail.records = AppState.bpDeviceManager.allRecords;
			// 显示数据
			BTBp_Detail.showAllDayPeriod(owner.detail, 0);
			owner.detail.rebuildChart();
			Log.i("BTBp_Detail", "count " + count);
			// 滚动到最新
			owner.detail.verticalScroll.scrollTo(0, 0);
		} else {
			Toast.makeText(owner.detail, "无最新数据", Toast.LENGTH_SHORT).show();
		}
	}
}
