/*
 * A click handler that calls showPreviousMonth, then searches the loaded records for the first one
 * whose note carries the resulting year and month. On a match it scrolls the horizontal chart to
 * that record's column. With no match it calls loadMonthData to fetch that month.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.db.BtbpSummary;

import android.view.View;

import com.common.util.text.parse.DateParser;

final class TrendLocateClickListener implements View.OnClickListener {
    private BTBs_DetaTrend trend;

    TrendLocateClickListener(BTBs_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onClick(View view) {
        BTBs_DetaTrend.showPreviousMonth(this.trend);
        int target = this.trend.yearMonth.getMonth();
        int year = this.trend.yearMonth.getYear();
        int index = 0;
        // found tells "record 0 matched" apart from "nothing matched", because index starts at 0
        // in both cases.
        boolean found = false;

        // Record dates are "yyyy-MM..."; look for the selected year and month
        for (int i = 0; i < this.trend.records.size(); i++) {
            DateParser dateHelper = this.trend.monthHelper;
            if (year == DateParser.parseInt(
                    ((BtbpSummary) this.trend.records.get(i)).getNote().substring(0, 4))) {
                dateHelper = this.trend.monthHelper;
                if (target == DateParser.parseInt(
                        ((BtbpSummary) this.trend.records.get(i)).getNote().substring(5, 7))) {
                    index = i;
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            BTBs_DetaTrend.loadMonthData(this.trend);
        } else {
            // The offset is the record's index times the column width. For example, index 3 with
            // an itemWidth of 50 scrolls to x = 150.
            float offset = this.trend.itemWidth * index;
            this.trend.scrollView.scrollTo((int) offset, 0);
        }
    }
}
