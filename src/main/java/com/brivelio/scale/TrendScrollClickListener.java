package com.brivelio.scale;

import android.view.View;

import com.common.util.text.parse.DateParser;
import com.ralvalix.db.WeightRecord;

final class TrendScrollClickListener implements View.OnClickListener {
    private BTScale_DetaTrend trend;

    TrendScrollClickListener(BTScale_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onClick(View view) {
        // showPreviousMonth runs first, and the month it leaves in currentDate is the one searched.
        BTScale_DetaTrend.showPreviousMonth(this.trend);
        int month = this.trend.currentDate.getMonth();
        int year = this.trend.currentDate.getYear();
        int index = 0;
        boolean found = false;
        // Find the first record of the selected year and month
        while (index < this.trend.data.size()) {
            DateParser dateUtil = this.trend.dateUtil;
            // The date string holds the year at characters 0-3 and the month at 5-6.
            if (year == DateParser.parseInt(((WeightRecord) this.trend.data.get(index)).getTime().substring(0, 4))) {
                dateUtil = this.trend.dateUtil;
                if (month == DateParser.parseInt(((WeightRecord) this.trend.data.get(index)).getTime().substring(5, 7))) {
                    found = true;
                    break;
                }
            }
            index++;
        }
        if (!found) {
            // With no match, loadMonth runs instead of scrolling.
            BTScale_DetaTrend.loadMonth(this.trend);
        } else {
            // The offset grows from the left, e.g. index 4 and dataWidth 80 give 320.
            float scrollLeft = index * this.trend.dataWidth;
            this.trend.scrollView.scrollTo((int) scrollLeft, 0);
        }
    }
}
