/*
 * Moves the detail screen's current month forward one and scrolls the list to the first record in
 * that month. If no record matches and the month lies past the last record's date, the month is
 * moved back and a no-more-data toast appears. If no record matches otherwise, a toast names the
 * empty month and the month stays advanced.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.WeightRecord;

final class NextMonthClickListener implements View.OnClickListener {
	
	private Scale_Detail detail;
	
	NextMonthClickListener(Scale_Detail activity) {
		detail = activity;
	}

	@Override
	public final void onClick(View view) {
    	if (detail.records == null || detail.records.size() == 0) {
    		return;
    	}

    	// The month is advanced before the search, so the loop below reads the new year and month.
    	Scale_Detail.showNextMonth(detail);
    	boolean hasRecord = false;
    	int index = 0;
		int month = detail.currentYearMonth.getMonth();
		int year = detail.currentYearMonth.getYear();

    	// Linear search for the lowest index whose time string has the matching yyyy and MM
    	// characters.
    	for (int i = 0; i < detail.records.size(); i++) {
    		String str = ((WeightRecord) detail.records.get(i)).getTime();
    		if (year == DateParser.parseInt(str.substring(0, 4))
    				&& month == DateParser.parseInt(str.substring(5, 7))) {
    			hasRecord = true;
    			index = i;
    			break;
    		}
    	}
    	if (!hasRecord) {
    		int size = detail.records.size();

    		int recordYear = detail.currentYearMonth.getYear();
			// The last record's year and month serve as the limit; going past it undoes the
			// advance.
			if (recordYear > DateParser.parseInt(((WeightRecord) detail.records.get(size - 1)).getTime().substring(0, 4))) {
				Scale_Detail.showPreviousMonth(detail);
		    	ToastUtil.init();
		    	Toast.makeText(detail, "无更多数据", Toast.LENGTH_SHORT).show();
				return;
			} else if (recordYear == DateParser.parseInt(((WeightRecord) detail.records.get(size - 1)).getTime().substring(0, 4))) {
				// Within the same year, only a month after the last record's month undoes the
				// advance, e.g. month 7 against a last record in month 06.
				if (month > DateParser.parseInt(((WeightRecord) detail.records.get(size - 1)).getTime().substring(5, 7))) {
					Scale_Detail.showPreviousMonth(detail);
			    	ToastUtil.init();
			    	Toast.makeText(detail, "无更多数据", Toast.LENGTH_SHORT).show();
			    	return;
			    }
			}
			String tips = month + "月无数据";
	    	ToastUtil.init();

			Toast.makeText(detail, month + "月无数据", Toast.LENGTH_SHORT).show();

			return;
    	}

        // Example: contentHeight 1000, index 2, item height 50 and itemWidth 50 give 1000 - 100 -
        // 50 = 850.
        float scrollY = Scale_Detail.contentHeight - index * detail.listAdapter.getItemHeight() - Scale_Detail.itemWidth;
    	detail.verticalScrollView.scrollTo(0, (int) scrollY);
	}
}
