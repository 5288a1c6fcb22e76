/*
 * Forwards each scroll offset of the scale view to the list adapter, which selects the item for
 * that offset.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.ScrollListener;

final class DetailScaleScrollListener implements ScrollListener {
	
	private Scale_Detail detail;
	
	DetailScaleScrollListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public final void onScrolled(int offset) {
		detail.listAdapter.selectItem(offset);
	}
}
