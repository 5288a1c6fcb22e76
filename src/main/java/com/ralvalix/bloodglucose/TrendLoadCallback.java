/*
 * Handles the result of a data load for the trend screen and always hides the circular progress
 * view first. Status 1 takes the shared record list, applies meal type 4, rebuilds the chart and
 * scrolls back to the start. Status 2 shows a toast built from the selected month number and a
 * fixed suffix. Any other status shows a fixed error toast and then calls showNextMonth on the
 * activity.
 */
package com.ralvalix.bloodglucose;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.bloodpressure.StatusListener;
import com.ralvalix.app.ToastUtil;

final class TrendLoadCallback implements StatusListener {
    private BTBs_DetaTrend trend;

    TrendLoadCallback(BTBs_DetaTrend trend) {
        this.trend = trend;
    }

    @Override
    public final void onStatus(int status, int count) {
        this.trend.circular_progress.setVisibility(View.GONE);
        String prefix;

        if (status == 1) {
            this.trend.records = com.ralvalix.app.AppState.bsDeviceManager.allRecords;
            this.trend.applyMealType(4);
            this.trend.rebuildChart();
            prefix = "count " + count;
            ToastUtil.init();
            this.trend.scrollView.scrollTo(0, 0);
        } else if (status == 2) {
            ToastUtil.init();
            Toast.makeText(
                    this.trend,
                    new StringBuilder(String.valueOf(this.trend.yearMonth.getMonth()))
                            .append("月无数据").toString(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.trend, "连接超时", Toast.LENGTH_SHORT).show();
            BTBs_DetaTrend.showNextMonth(this.trend);
        }
    }
}
