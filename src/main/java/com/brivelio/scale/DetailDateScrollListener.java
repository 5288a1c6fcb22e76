/*
 * Keeps the horizontal view and the year-month label in step with vertical scrolling of the record
 * list. Each vertical offset becomes two values. One is a record index, stored in the activity's
 * spareCounter, which picks the record whose time string sets the label. The other is a horizontal
 * scroll position.
 */
package com.brivelio.scale;

import com.common.util.text.parse.DateParser;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.scroll.VerticalScrollListener;

// 竖直方向上的滑动处理类，处理滑动到指定位置之后，与横向方向上的滑动联动
final class DetailDateScrollListener implements VerticalScrollListener {
	
	private Scale_Detail detail;
	
	DetailDateScrollListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public final void onVerticalScrolled(int offset) {
    	// Skips the update when there are no records or no adapter, because the index below reads
    	// from both.
    	if (detail.records == null || detail.records.size() == 0 || detail.listAdapter == null) {
    		return;
    	}

    	// Counts back from the end of the list. Example: 10 records, item height 50, offset 100
    	// and itemWidth 50 give (100 + 50) / 50 = 3, so spareCounter is 7.
    	detail.spareCounter = (int) (detail.records.size() - (offset + Scale_Detail.itemWidth) / detail.listAdapter.getItemHeight());
    	// A large offset can push the count below zero; clamping to 0 keeps the get calls below in
    	// range.
    	if (detail.spareCounter < 0) {
    		detail.spareCounter = 0;
    	}

    	// Runs opposite to the vertical direction: offset zero gives the full horizontal range,
    	// and the largest vertical offset gives zero.
    	int scrollX = (int) ((Scale_Detail.contentWidth - Scale_Detail.viewWidth)
    			* (1.0F - offset / (Scale_Detail.contentHeight - Scale_Detail.itemWidth)));
    	detail.horizontalScrollView.scrollTo(scrollX, 0);
    	// Year and month are read by fixed position, characters 0-3 and 5-6, so each time string
    	// must start in yyyy-MM form.
    	detail.currentYearMonth.setYear(DateParser
				.parseInt(((WeightRecord) detail.records.get(detail.spareCounter)).getTime()
						.substring(0, 4)));
    	detail.currentYearMonth.setMonth(DateParser
				.parseInt(((WeightRecord) detail.records.get(detail.spareCounter)).getTime()
						.substring(5, 7)));

		detail.monthLabel.setText(detail.currentYearMonth.getYear() + "-" + detail.currentYearMonth.getMonth());
	}
}
