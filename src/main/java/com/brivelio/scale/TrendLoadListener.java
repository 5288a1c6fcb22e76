/*
 * Handles a load status for the trend screen. The progress bar is hidden first. On success
 * AppState.deviceList becomes the data, the charts are refreshed and the view scrolls to the
 * start; other outcomes show a toast.
 */
package com.brivelio.scale;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;
import com.ralvalix.bloodpressure.StatusListener;

final class TrendLoadListener implements StatusListener {

	private BTfatScale_DetaTrend trend;

	TrendLoadListener(final BTfatScale_DetaTrend trend) {
		this.trend = trend;
	}

	// what: 1 = loaded, 2 = no data for the month, anything else = timed out
	@Override
	public final void onStatus(final int what, final int value) {

		// Hidden first, whatever the status.
		this.trend.progressBar.setVisibility(View.GONE);

		if (what == 1) {

			trend.data = AppState.deviceList;
			trend.refreshCharts();

			final String count = "count " + value;
			ToastUtil.init();

			trend.scrollView.scrollTo(0, 0);
		} else if (what == 2) {
			ToastUtil.init();
			Toast.makeText(
					trend,
					new StringBuilder(String.valueOf(trend.currentDate.getMonth()))
							.append("月无数据")
							.toString(), Toast.LENGTH_SHORT).show();
		} else {

			Toast.makeText(trend, "连接超时", Toast.LENGTH_SHORT).show();
			// On timeout currentDate is also stepped forward one month.
			BTfatScale_DetaTrend.showNextMonth(trend);
		}
	}
}
