package com.brivelio.scale;

import android.view.View;

import com.common.util.text.parse.DateParser;
import com.ralvalix.db.WeightRecord;

final class PreviousMonthClickListener implements View.OnClickListener {
	
	private Scale_Detail detail;
	
	PreviousMonthClickListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public final void onClick(View view) {
    	// Ignored while a load for an earlier month is still pending.
    	if (detail.records == null || detail.records.size() == 0 || detail.pendingOffset == 1) {
    		return;
    	}

    	Scale_Detail.showPreviousMonth(detail);
    	boolean hasRecord = false;
    	int index = 0;
		int month = detail.currentYearMonth.getMonth();
		int year = detail.currentYearMonth.getYear();

    	for (int i = 0; i < detail.records.size(); i++) {
    		String str = ((WeightRecord) detail.records.get(i)).getTime();
    		// The measure time holds the year in characters 0-3 and the month in 5-6. The first
    		// matching record wins.
    		if (year == DateParser.parseInt(str.substring(0, 4))
    				&& month == DateParser.parseInt(str.substring(5, 7))) {
    			hasRecord = true;
    			index = i;
    			break;
    		}
    	}
    	// With no record for that month, the click loads more data instead of scrolling.
    	if (!hasRecord) {
    		detail.pendingOffset = 1;
    		Scale_Detail.loadMonthRecords(detail);
    		return;
    	}

        // Position counts up from the bottom. With contentHeight 1000, item height 50, itemWidth
        // 100 and index 2, the scroll is to 800.
        float scrollY = Scale_Detail.contentHeight - index * detail.listAdapter.getItemHeight() - Scale_Detail.itemWidth;
    	detail.verticalScrollView.scrollTo(0, (int) scrollY);
	}
}
