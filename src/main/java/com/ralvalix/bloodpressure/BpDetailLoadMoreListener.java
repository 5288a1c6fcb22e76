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
		detail.dataLoader.prepareNextPage();
		detail.rowCount = AppState.bpDeviceManager.dataList.size();
		detail.dataLoader.loadPage(new BpDetailPageLoadListener(
				BpDetailLoadMoreListener.this));
	}
}
