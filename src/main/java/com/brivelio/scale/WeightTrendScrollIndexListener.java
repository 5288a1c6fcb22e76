/*
 * Keeps the trend screen's date in step with horizontal scrolling. The offset divided by
 * dataWidth, truncated, gives the record index stored in selectedType, and that record's year and
 * month become currentDate and the "year-month" label.
 */
package com.brivelio.scale;

import com.common.util.text.parse.DateParser;
import com.ralvalix.db.WeightRecord;
import com.ralvalix.scroll.HorizontalScrollListener;

import calendar.widget.view.model.date.YearMonth;

final class WeightTrendScrollIndexListener
        implements HorizontalScrollListener {

    WeightTrendScrollIndexListener(BTScale_DetaTrend activity) {
        trend = activity;
    }

    @Override
    public final void onHorizontalScrolled(int scrollX) {
        // Offset 130 with width 40 gives index 3. The index must be below data.size(), and the
        // record time needs year at 0–3 and month at 5–6.
        trend.selectedType = (int) ((float) scrollX / trend.dataWidth);
        System.out.println("Scrollindex " + trend.selectedType);
        YearMonth yearmonth = trend.currentDate;
        DateParser dateParser = trend.dateUtil;
        yearmonth.setYear(DateParser.parseInt(((WeightRecord) trend.data.get(trend.selectedType)).getTime().substring(0, 4)));
        YearMonth yearmonth1 = trend.currentDate;
        DateParser dateParser1 = trend.dateUtil;
        yearmonth1.setMonth(DateParser.parseInt(((WeightRecord) trend.data.get(trend.selectedType)).getTime().substring(5, 7)));
        trend.dateText.setText((new StringBuilder(String.valueOf(trend.currentDate.getYear()))).append("-").append(trend.currentDate.getMonth()).toString());
    }

    private BTScale_DetaTrend trend;
}
