/*
 * Turns a horizontal offset into a vertical scroll position of the record list, the inverse of the
 * vertical listener's mapping, so the two views move together.
 */
package com.brivelio.scale;

import com.ralvalix.scroll.HorizontalScrollListener;

// 水平方向上的滑动处理类，与竖直方向上的滑动内容联动
final class DetailScrollChangeListener implements HorizontalScrollListener {
	
	private Scale_Detail detail;
	
	DetailScrollChangeListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public void onHorizontalScrolled(int offset) {
    	// Without records there is nothing to line up, so the list is left where it is.
    	if (detail.records == null || detail.records.size() == 0) {
    		return;
    	}

    	// Offset zero scrolls the list to its full vertical range; the full horizontal range
    	// scrolls it to zero.
    	int scrollY = (int) ((Scale_Detail.contentHeight - Scale_Detail.itemWidth)
    			* (1.0F - offset / (Scale_Detail.contentWidth - Scale_Detail.viewWidth)));
    	detail.verticalScrollView.scrollTo(0, scrollY);
	}
}
