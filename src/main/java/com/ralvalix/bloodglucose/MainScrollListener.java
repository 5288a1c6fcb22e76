/*
 * Reacts to vertical scrolling of the record list. It finds the record index at the viewport,
 * moves the horizontal chart to the matching position, and shows that record's year and month in
 * monthText.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.db.BtbpSummary;
import com.ralvalix.scroll.VerticalScrollListener;

final class MainScrollListener implements VerticalScrollListener {

	private BTBs_Detail detail;
	
	MainScrollListener(BTBs_Detail detail){
		this.detail=detail;
	}
	
	@Override
	public final void onVerticalScrolled(int scrollY) {
		if ((this.detail.records != null) && (this.detail.records.size() != 0)) {
			// The index counts back from records.size() by the number of item heights that scrollY
			// + scaleRatio has passed. With 30 records, item height 100, scrollY 500 and
			// scaleRatio 500, the index is 30 - 10 = 20.
			this.detail.mealIndex = ((int) (this.detail.records.size() - (scrollY + BTBs_Detail.scaleRatio)/ this.detail.adapter.getItemHeight()));
			if (this.detail.mealIndex < 0)
				this.detail.mealIndex = 0;
			// This is the inverse of HorizontalScrollHandler: scrollY 0 puts the chart at its
			// right end, and a full vertical range puts it at 0.
			int scrollX = (int) ((this.detail.listWidth - BTBs_Detail.scaleWidth)
					* (1.0F - scrollY/ (this.detail.listHeight - BTBs_Detail.scaleRatio)));
			detail.horizontalScroll.scrollTo(scrollX, 0);
			// The note must start with the year in characters 0-3 and the month in characters 5-6.
			// Shorter notes throw StringIndexOutOfBoundsException.
			detail.date.setYear(this.detail.dateUtil.toInt(((BtbpSummary)this.detail.records
					.get(this.detail.mealIndex)).getNote().substring(0, 4)));
			detail.date.setMonth(this.detail.dateUtil.toInt(((BtbpSummary)this.detail.records
					.get(this.detail.mealIndex)).getNote().substring(5, 7)));

			detail.monthText.setText(new StringBuilder(String.valueOf(detail.date.getYear()))
			.append("-").append(detail.date.getMonth()).toString());
		}
	}
}
