/*
 * When more data is requested, shows the loader's dialog and saves the current deviceList size for
 * the callback's no-more-data check. It then registers that callback.
 */
package com.brivelio.scale;

import com.ralvalix.app.AppState;
import com.ralvalix.scroll.OnLoadListener;

final class FatScaleDetailLoadMoreListener implements OnLoadListener {
	
	final FatScaleDetail detail;

	FatScaleDetailLoadMoreListener(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void onTrigger() {
		this.detail.loader.showLatestPageDialog();
		this.detail.currentIndex = AppState.deviceList.size();
		this.detail.loader.setBodyListener(new FatScaleDetailLoadMoreCallback(this));
	}
}
