package com.ralvalix.bloodglucose;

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
        DateParser dateHelper = this.trend.dateHelper;
        // Float division, then truncation to int. For example, x 250 with itemWidth 100 gives page
        // 2.
        this.trend.pageIndex = (int) (x / this.trend.itemWidth);
        System.out.println("Scrollindex " + this.trend.pageIndex);
        YearMonth yearMonth = this.trend.currentDate;
        dateHelper = this.trend.dateHelper;
        // The page must index an existing record. Scrolling past the last column throws
        // IndexOutOfBoundsException.
        yearMonth.setYear(DateParser.parseInt(
                this.trend.records.get(this.trend.pageIndex).getNote().substring(0, 4)));
        yearMonth = this.trend.currentDate;
        dateHelper = this.trend.dateHelper;
        yearMonth.setMonth(DateParser.parseInt(
                this.trend.records.get(this.trend.pageIndex).getNote().substring(5, 7)));
        // The month is appended as a plain int, so the label has no zero padding.
        this.trend.dateLabel.setText(new StringBuilder(
                String.valueOf(this.trend.currentDate.getYear())).append("-")
                .append(this.trend.currentDate.getMonth()).toString());
    }
}
