/*
 * Keeps the chart and month label in step with the vertical list: on each scroll it derives a
 * record index and a horizontal offset from the static sizes in BTBp_Detail.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.db.BtbpRecord;
import com.ralvalix.scroll.VerticalScrollListener;

final class DetailScrollListener implements VerticalScrollListener {
	
	private BTBp_Detail detail;

	DetailScrollListener(BTBp_Detail detail) {
		this.detail = detail;
	}

	@Override
	public final void onVerticalScrolled(int scrollY) {
		if (detail.records == null || detail.records.size() == 0)
			return;
		// Index = count - (scrollY + scrollRatio) / itemHeight, floored at 0; for 30 records,
		// itemHeight 100, scrollRatio 200 and scrollY 800 this is 30 - 10 = 20.
		detail.scrollOffset = (int) (detail.records.size() - (scrollY + BTBp_Detail.scrollRatio) / detail.trendAdapter.getItemHeight());
		if (detail.scrollOffset < 0)
			detail.scrollOffset = 0;
		// scrollY 0 gives the rightmost offset and the list end gives 0; with contentWidth 3000,
		// maxScrollWidth 700, contentHeight 3000, scrollRatio 200 and scrollY 1400 it is 2300 ×
		// 0.5 = 1150.
		int scrollX = (int) ((BTBp_Detail.contentWidth - BTBp_Detail.maxScrollWidth) * (1.0F - scrollY / (BTBp_Detail.contentHeight - BTBp_Detail.scrollRatio)));
		detail.horizontalScroll.scrollTo(scrollX, 0);
		detail.yearMonth.setYear(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord) detail.records.get(detail.scrollOffset)).getTime().substring(0, 4)));
		detail.yearMonth.setMonth(com.common.util.text.parse.DateParser.parseInt(((BtbpRecord) detail.records.get(detail.scrollOffset)).getTime().substring(5, 7)));
		detail.dateLabel.setText(new StringBuilder(String.valueOf(detail.yearMonth.getYear())).append("-").append(detail.yearMonth.getMonth()).toString());
	}
}
