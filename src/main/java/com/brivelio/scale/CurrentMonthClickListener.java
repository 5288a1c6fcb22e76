/*
 * Click handler that moves the trend's currentDate back one month, then looks for the first record
 * whose note falls in that month. If one is found, the horizontal chart scrolls to that record.
 * Otherwise loadMonth is asked to fetch the month.
 */
package com.brivelio.scale;

import android.view.View;

import com.ralvalix.db.HealthRecord;

final class CurrentMonthClickListener implements View.OnClickListener {

    private BTfatScale_DetaTrend trend;

    CurrentMonthClickListener(final BTfatScale_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onClick(final View view) {
        BTfatScale_DetaTrend.showPreviousMonth(this.trend);
        int month = trend.currentDate.getMonth();
        int year = trend.currentDate.getYear();
        int i = 0;
        boolean sign = false;
        // Note characters 0 to 3 are parsed as the year and 5 to 6 as the month, so every note
        // checked needs at least seven characters; the first match stops the scan.
        while (true) {
            if (i >= this.trend.data.size()) {
                i = 0;
                break;
            }
            else if ((year == trend.dateUtil.parseInt(
            											((HealthRecord) this.trend.data.get(i))
            														   .getNote()
            														   .substring(0,
            														   		4)))
                    && month == trend.dateUtil.parseInt(
                    									((HealthRecord) this.trend.data.get(i))
                    												   .getNote()
                    												   .substring(5,
                    												   			7))) {
                sign = true;
                break;
            }

            i++;
        }
        if (!sign) {
            BTfatScale_DetaTrend.loadMonth(this.trend);
            return;
        }

        // Each record takes dataWidth pixels, so a match at index 3 with dataWidth 40 scrolls to x
        // = 120.
        float offSet = this.trend.dataWidth * i;
        this.trend.scrollView.scrollTo((int)offSet, 0);
    }

}
