package com.brivelio.scale;

import com.ralvalix.scroll.TriggerListener;

final class FatScaleDetailRefreshListener implements TriggerListener {
	
	final FatScaleDetail detail;

	FatScaleDetailRefreshListener(FatScaleDetail paramFatScaleDetail) {
		this.detail = paramFatScaleDetail;
	}

	public final void onTrigger() {
		// Resets paging to page 1 before loading the latest records.
		this.detail.loader.setPage(1);
		this.detail.loader.loadLatest(new FatScaleDetailRefreshCallback(this));
	}
}
