/*
 * Keeps the selected month in step with horizontal scrolling of the trend chart. The scroll x
 * divided by itemWidth gives pageOffset. The record at that index supplies the year and month from
 * its note, and those values are written into yearMonth and shown in monthText.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.db.BtbpSummary;

import com.common.util.text.parse.DateParser;
import com.ralvalix.scroll.HorizontalScrollListener;

import calendar.widget.view.model.date.YearMonth;

final class TrendScrollListener implements HorizontalScrollListener {
    private BTBs_DetaTrend trend;

    TrendScrollListener(BTBs_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onHorizontalScrolled(int x) {
        DateParser dateHelper = this.trend.monthHelper;
        // Float division followed by the int cast truncates. For example, x = 130 with itemWidth
        // 50 gives index 2. The index must stay below records.size(), or the get calls below
        // throw.
        this.trend.pageOffset = (int) (x / this.trend.itemWidth);
        System.out.println("Scrollindex " + this.trend.pageOffset);
        YearMonth yearMonth = this.trend.yearMonth;
        dateHelper = this.trend.monthHelper;
        yearMonth.setYear(DateParser.parseInt(
                ((BtbpSummary) this.trend.records.get(this.trend.pageOffset)).getNote().substring(0, 4)));
        yearMonth = this.trend.yearMonth;
        dateHelper = this.trend.monthHelper;
        yearMonth.setMonth(DateParser.parseInt(
                ((BtbpSummary) this.trend.records.get(this.trend.pageOffset)).getNote().substring(5, 7)));
        // The month is appended as an int, so it has no leading zero: month 3 shows as "Y-3", not
        // "Y-03".
        this.trend.monthText.setText(new StringBuilder(
                String.valueOf(this.trend.yearMonth.getYear())).append("-")
                .append(this.trend.yearMonth.getMonth()).toString());
    }
}
