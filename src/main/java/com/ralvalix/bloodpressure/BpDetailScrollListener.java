/*
 * Forwards each vertical scroll position to the trend adapter's selectItem, the same call the
 * horizontal listener makes.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.scroll.ScrollListener;

final class BpDetailScrollListener implements ScrollListener {
	private BTBp_Detail detail;

	BpDetailScrollListener(BTBp_Detail _this) {
		detail = _this;
	}

	public final void onScrolled(final int yPos) {
		detail.trendAdapter.selectItem(yPos);
	}
}
