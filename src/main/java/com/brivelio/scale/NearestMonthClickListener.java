/*
 * Click handler that moves the trend's currentDate forward one month and scrolls the chart to the
 * first record in that month, matched by the year and month parsed from each note. When no record
 * matches, the new month is compared with the last record's month. A month not after it keeps the
 * new month and shows a toast naming it. A later month, or an empty list, is undone with
 * showPreviousMonth and a different toast.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.db.HealthRecord;

final class NearestMonthClickListener implements View.OnClickListener {

    private BTfatScale_DetaTrend trend;

    NearestMonthClickListener(final BTfatScale_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onClick(final View view) {
        BTfatScale_DetaTrend.showNextMonth(this.trend);
        int month = this.trend.currentDate.getMonth();
        int year = this.trend.currentDate.getYear();
        int i = 0;
        boolean sign = false;
        // Linear scan from the start, so the first matching record wins and i is left at its slot.
        while (i < this.trend.data.size()) {
            if ((year == this.trend.dateUtil.parseInt(
            												((HealthRecord) this.trend.data.get(i))
            															   .getNote()
            															   .substring(0,
            															   		4)))
                    && month == this.trend.dateUtil.parseInt(
                    											((HealthRecord) this.trend.data.get(i))
                    														   .getNote()
                    														   .substring(5,
                    														   			7))) {
                sign = true;
                break;
            }
            i++;
        }

        // Example: with the last note in year Y month 5, moving to month 4 or 5 of Y stays there
        // with the month toast, while month 6 of Y falls through and is undone.
        if (!sign) {

            // get(last) is only read when data holds at least one record.
            int last = this.trend.data.size() - 1;

            // Months up to the last record only lack data; later ones have none at all
            if (last >= 0 && (this.trend.currentDate.getYear() < this.trend.dateUtil.parseInt(((HealthRecord) this.trend.data.get(last))
            																						 .getNote()
            																						 .substring(0,
            																						 			4))
                    || this.trend.currentDate.getYear() == this.trend.dateUtil.parseInt(((HealthRecord) this.trend.data.get(last))
                    																						 .getNote()
                    																						 .substring(0,
                    																						 			4))
                    && month <= this.trend.dateUtil.parseInt(((HealthRecord) this.trend.data.get(last))
                    														  							  .getNote()
                    														  							  .substring(5,
                    														  							  			7)))) {
                new StringBuilder(String.valueOf(month)).append("月无数据").toString();
                ToastUtil.init();
                Toast.makeText(trend, new StringBuilder(String.valueOf(month))
                							  .append("月无数据")
                							  .toString(), Toast.LENGTH_SHORT).show();
                return;
            }
            // Returns currentDate and the label to the month shown before the click.
            BTfatScale_DetaTrend.showPreviousMonth(this.trend);
            ToastUtil.init();
            Toast.makeText(this.trend, "无更多数据", Toast.LENGTH_SHORT).show();
            return;
        }

        // Index i sits at i * dataWidth pixels along the chart.
        float offSet = this.trend.dataWidth * i;
        this.trend.scrollView.scrollTo((int)offSet, 0);
    }
}
