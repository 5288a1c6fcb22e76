/*
 * On a refresh trigger, opens the loader's page dialog with 1 and registers a
 * FatScaleDetailRefreshCallback to handle the result.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.OnLoadListener;

final class FatScaleDetailRefreshListener implements OnLoadListener {
	
	final FatScaleDetail detail;

	FatScaleDetailRefreshListener(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void onTrigger() {
		this.detail.loader.showPageDialog(1);
		this.detail.loader.setWeightListener(new FatScaleDetailRefreshCallback(this));
	}
}
