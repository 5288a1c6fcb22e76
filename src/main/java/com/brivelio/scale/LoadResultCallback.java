/*
 * Reports a history load to the trend screen. Status 1 takes the shared list as chart data,
 * rebuilds the chart and scrolls to the start. Status 2 shows a no-data toast for the current
 * month. Any other status shows a timeout toast and calls showNextMonth.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;

final class LoadResultCallback
        implements StatusListener {

    LoadResultCallback(BTScale_DetaTrend activity) {
        trend = activity;
    }

    @Override
    public final void onStatus(int status, int count) {
        // The spinner is hidden whatever the status.
        trend.progressBar.setVisibility(View.GONE);
        if (status == 1) {
            // The shared list itself becomes the chart data, so later merges that replace
            // AppState.bpRecordList need this callback again to refresh it.
            trend.data = AppState.bpRecordList;
            BTScale_DetaTrend.rebuildChart(trend);
            String s = (new StringBuilder("count ")).append(count).toString();
            ToastUtil.init();
            trend.scrollView.scrollTo(0, 0);
        } else
        if (status == 2) {
            ToastUtil.init();
            Toast.makeText(trend, (new StringBuilder(String.valueOf(trend.currentDate.getMonth()))).append("月无数据").toString(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(trend, "连接超时", Toast.LENGTH_SHORT).show();
            BTScale_DetaTrend.showNextMonth(trend);
        }
    }

    private BTScale_DetaTrend trend;
}
