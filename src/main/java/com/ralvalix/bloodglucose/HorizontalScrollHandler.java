/*
 * Keeps the vertical list in step with the horizontal chart by turning a horizontal position into
 * a vertical offset.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.scroll.HorizontalScrollListener;

final class HorizontalScrollHandler implements HorizontalScrollListener {
	private BTBs_Detail detail;
	HorizontalScrollHandler(BTBs_Detail detail){
		this.detail=detail;
	}
	@Override
	public final void onHorizontalScrolled(int scrollVaule) {
		if ((this.detail.records == null) || (this.detail.records.size() == 0))
			return;
		// At scrollVaule 0 the offset is the full vertical range (listHeight - scaleRatio). At the
		// horizontal limit (listWidth - scaleWidth) the offset is 0.
		int offsetY = (int) ((this.detail.listHeight - this.detail.scaleRatio)
				* (1.0F - scrollVaule/ (this.detail.listWidth - BTBs_Detail.scaleWidth)));
		this.detail.verticalScroll.scrollTo(0, offsetY);
	}
}
