/*
 * Scroll listener that keeps nothing from its constructor argument and ignores every scroll.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.ScrollListener;

final class IdleScrollListener implements ScrollListener {

	IdleScrollListener(final BTfatScale_DetaTrend trend) {
	}

	@Override
	public final void onScrolled(final int scrollX) {
	}

}
