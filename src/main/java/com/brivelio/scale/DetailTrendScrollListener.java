/*
 * Passes the trend view's scroll offset to the list adapter, which selects the matching item.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.ScrollListener;

final class DetailTrendScrollListener implements ScrollListener {
	
	private Scale_Detail detail;
	
	DetailTrendScrollListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public final void onScrolled(int offset) {
		detail.listAdapter.selectItem(offset);
	}
}
