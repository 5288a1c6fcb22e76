/*
 * Keeps the horizontal chart and the year-month label in step as the record list on the fat detail
 * screen scrolls vertically.
 */
package com.brivelio.scale;

import com.common.util.text.parse.DateParser;
import com.ralvalix.db.HealthRecord;
import com.ralvalix.scroll.VerticalScrollListener;

import calendar.widget.view.model.date.YearMonth;

final class FatScaleDetailScrollListener implements VerticalScrollListener {
	
	private FatScaleDetail detail;

	FatScaleDetailScrollListener(FatScaleDetail detail) {
		this.detail = detail;
	}

	public final void onVerticalScrolled(int scrollY) {
		// Returns early with no records or no adapter, since the index math below divides by item
		// height and reads a record.
		if (this.detail.records == null || this.detail.records.size() == 0 || this.detail.trendAdapter==null) {
			return;
		}
		// The index counts back from the end. With 20 records, item height 50 and itemSpacing 100,
		// scrollY 400 gives 20 - 500 / 50 = 10. Negative results clamp to 0.
		this.detail.dataIndex = (int) (this.detail.records.size() - (scrollY + FatScaleDetail.itemSpacing)/ this.detail.trendAdapter.getItemHeight());
		if (this.detail.dataIndex < 0) {
			this.detail.dataIndex = 0;
		}
		// The horizontal offset runs opposite to the vertical one. scrollY 0 gives the full
		// itemsWidth - contentWidth, and scrollY equal to totalHeight - itemSpacing gives 0.
		int scrollX = (int) ((FatScaleDetail.itemsWidth - FatScaleDetail.contentWidth)* (1.0F - scrollY / (FatScaleDetail.totalHeight -FatScaleDetail.itemSpacing)));
		this.detail.horizontalScroll.scrollTo(scrollX, 0);
		YearMonth label_date = this.detail.yearMonth;
		DateParser dateUnit = this.detail.helper;
		// The record's note is parsed by position: characters 0 to 3 give the year and characters
		// 5 to 6 give the month, so the note must be at least 7 characters long.
		int year = DateParser.parseInt(((HealthRecord) this.detail.records.get(this.detail.dataIndex)).getNote().substring(0, 4));
		label_date.setYear(year);
		
		YearMonth month2 = this.detail.yearMonth;
		DateParser dateUnit2 = this.detail.helper;
		int month = DateParser.parseInt(((HealthRecord) this.detail.records.get(this.detail.dataIndex)).getNote().substring(5, 7));
		month2.setMonth(month);
		this.detail.dateLabel.setText(this.detail.yearMonth.getYear()+"-"+this.detail.yearMonth.getMonth());
	}
}
