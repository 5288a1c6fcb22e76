package com.brivelio.scale;

import com.ralvalix.scroll.ScrollListener;

final class FatScaleDetailScrollAdapterListener implements ScrollListener {
	
	private FatScaleDetail detail;

	FatScaleDetailScrollAdapterListener(FatScaleDetail paramFatScaleDetail) {
		this.detail = paramFatScaleDetail;
	}

	public final void onScrolled(int paramInt) {
		// Forwards each scroll offset to the trend adapter so it follows the scroll.
		this.detail.trendAdapter.selectItem(paramInt);
	}
}
