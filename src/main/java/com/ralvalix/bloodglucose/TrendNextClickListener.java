/*
 * A click handler that calls showNextMonth and then looks for the first loaded record whose note
 * has the new year and month. A match scrolls the chart to that record's column. With no match,
 * the selection is compared with the last record. A month beyond it calls showPreviousMonth and
 * shows a no-more-data toast. A month within range keeps the selection and shows a toast naming
 * the empty month.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.db.BtbpSummary;

import android.view.View;
import android.widget.Toast;

import com.common.util.text.parse.DateParser;
import com.ralvalix.app.ToastUtil;

final class TrendNextClickListener implements View.OnClickListener {
    private BTBs_DetaTrend trend;

    TrendNextClickListener(BTBs_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onClick(View view) {
        BTBs_DetaTrend.showNextMonth(this.trend);
        int target = this.trend.yearMonth.getMonth();
        int year = this.trend.yearMonth.getYear();
        int index = 0;
        boolean found = false;

        // The scan runs from the start and breaks on the first hit, so when several records share
        // a month the earliest one is used.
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
            // records must be non-empty here, because get(size - 1) throws
            // IndexOutOfBoundsException on an empty list. The year and month are compared
            // together against the last record.
            int size = this.trend.records.size();
            // Past the last loaded record means nothing more; otherwise only this month is empty
            if (this.trend.yearMonth.getYear() > DateParser.parseInt(
                    ((BtbpSummary) this.trend.records.get(size - 1)).getNote().substring(0, 4))
                    || (year == DateParser.parseInt(
                    ((BtbpSummary) this.trend.records.get(size - 1)).getNote().substring(0, 4))
                    && target > DateParser.parseInt(
                    ((BtbpSummary) this.trend.records.get(size - 1)).getNote().substring(5, 7)))) {
                // For example, if the last record is in month 5 of year Y and the selection became
                // month 6 of Y, this branch runs. A selection of month 3 of Y with no March
                // records goes to the else branch instead.
                BTBs_DetaTrend.showPreviousMonth(this.trend);
                ToastUtil.init();
                Toast.makeText(this.trend, "无更多数据", Toast.LENGTH_SHORT).show();
            } else {
                new StringBuilder(String.valueOf(target)).append("月无数据").toString();
                ToastUtil.init();
                Toast.makeText(
                        this.trend,
                        new StringBuilder(String.valueOf(target)).append("月无数据").toString(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // itemWidth is a float, so the int cast drops the fraction. For example, index 2 with
            // a width of 40.5 gives 81.0, which scrolls to 81.
            float offset = this.trend.itemWidth * index;
            this.trend.scrollView.scrollTo((int) offset, 0);
        }
    }
}
