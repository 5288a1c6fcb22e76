/*
 * Click handler that moves the trend view to a month. It calls showNextMonth, then looks for the
 * first record with the activity's current year and month and scrolls the chart to that record's
 * position. With no match, it compares with the last record to choose between a no-data toast for
 * the month and loading more with a no-more-data toast.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.WeightRecord;

final class MonthJumpListener
        implements android.view.View.OnClickListener {

    MonthJumpListener(BTScale_DetaTrend activity) {
        trend = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean found;
        BTScale_DetaTrend.showNextMonth(trend);
        int month = trend.currentDate.getMonth();
        int year = trend.currentDate.getYear();
        int index = 0;
        // Look for the first record in the selected year and month
        while (true) {
            if (index >= trend.data.size()) {
                found = false;
                index = 0;
                break;
            }
            DateParser dateParser = trend.dateUtil;
            // Record times need year at 0–3 and month at 5–6, parsed with parseInt.
            if (year == DateParser.parseInt(((WeightRecord) trend.data.get(index)).getTime().substring(0, 4))) {
                DateParser dateParser1 = trend.dateUtil;
                if (month == DateParser.parseInt(((WeightRecord) trend.data.get(index)).getTime().substring(5, 7))) {
                    found = true;
                    break;
                }
            }
            index++;
        }
        if (found) {
            // Each record takes dataWidth pixels, so index 5 with width 40 scrolls to x 200.
            float scrollX = (float) index * trend.dataWidth;
            trend.scrollView.scrollTo((int) scrollX, 0);
            return;
        }
        int size = trend.data.size();
        year = trend.currentDate.getYear();
        DateParser dateParser2 = trend.dateUtil;
        // The no-data toast covers a year and month at or before the last record's; only a later
        // one falls through to loadMonth.
        if (size > 0 && year <= DateParser.parseInt(((WeightRecord) trend.data.get(size - 1)).getTime().substring(0, 4))) {
            DateParser dateParser3 = trend.dateUtil;
            if (year < DateParser.parseInt(((WeightRecord) trend.data.get(size - 1)).getTime().substring(0, 4))
                    || month <= DateParser.parseInt(((WeightRecord) trend.data.get(size - 1)).getTime().substring(5, 7))) {
                String s = String.valueOf(month) + "月无数据";
                ToastUtil.init();
                Toast.makeText(trend, s, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        BTScale_DetaTrend.loadMonth(trend);
        ToastUtil.init();
        Toast.makeText(trend, "无更多数据", Toast.LENGTH_SHORT).show();
    }

    private BTScale_DetaTrend trend;
}
