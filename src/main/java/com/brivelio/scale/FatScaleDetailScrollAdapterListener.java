/*
 * Forwards each scroll offset to the trend adapter's selectItem, so the selected item follows the
 * scroll position.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.ScrollListener;

final class FatScaleDetailScrollAdapterListener implements ScrollListener {
	
	private FatScaleDetail detail;

	FatScaleDetailScrollAdapterListener(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void onScrolled(int offset) {
		this.detail.trendAdapter.selectItem(offset);
	}
}
