/*
 * When the vertical list asks for more, stores the current record count in rowCount and asks
 * dataLoader for the previous page, with a BpDetailPageLoadListener to receive the result.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.app.AppState;
import com.ralvalix.scroll.OnLoadListener;

// 准备读取下一页
final class BpDetailLoadMoreListener implements OnLoadListener {
	final BTBp_Detail detail;

	BpDetailLoadMoreListener(BTBp_Detail _this) {
		detail = _this;
	}

	// Load more data for vertical list
	public final void onTrigger() {
				// This count must be taken before loading, because BpDetailPageLoadListener
				// compares it with the size afterwards.
				detail.rowCount = AppState.bpDeviceManager.allRecords.size();
		detail.dataLoader.setMoreListener(new BpDetailPageLoadListener(
				BpDetailLoadMoreListener.this));
		detail.dataLoader.loadPreviousPage();
	}
}
