/*
 * Forwards each horizontal scroll position to the trend adapter's selectItem, so the selected
 * chart item follows the scroll.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.scroll.ScrollListener;

final class BpDetailHorizontalScrollListener implements ScrollListener {
	// Horizontal Scroll
	private BTBp_Detail detail;

	BpDetailHorizontalScrollListener(BTBp_Detail _this) {
		detail = _this;
	}

	public final void onScrolled(final int xPos) {
		detail.trendAdapter.selectItem(xPos);
	}
}
