/*
 * Scroll listener that stores nothing from its argument and does nothing on scroll.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.ScrollListener;

final class TrendNoopScrollListener implements ScrollListener {

	TrendNoopScrollListener(final BTfatScale_DetaTrend trend) {
	}

	@Override
	public final void onScrolled(final int scrollX) {
	}
}
