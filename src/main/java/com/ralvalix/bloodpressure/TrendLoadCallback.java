/*
 * Receives the month-load result for the blood-pressure trend and hides the progress bar first in
 * every case. Status 1 adopts all loaded records, shows the all-day period, rebuilds the list and
 * scrolls back to the start; status 2 reports that the month has no data; any other status reports
 * a connection timeout and steps the month forward again.
 */
package com.ralvalix.bloodpressure;

import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class TrendLoadCallback
  implements StatusListener
{
  private BTBp_DetaTrend trendActivity;
  
  TrendLoadCallback(BTBp_DetaTrend trend)
  {
    this.trendActivity = trend;
  }
  
  public final void onStatus(int status, int count)
  {
    this.trendActivity.progressBar.setVisibility(View.GONE);
    if (status == 1)
    {
      this.trendActivity.records = AppState.bpDeviceManager.allRecords;
      BTBp_DetaTrend.showAllDayPeriod(this.trendActivity, 0);
      this.trendActivity.loadTrendList();
      String str = "count " + count;
      ToastUtil.init();
      this.trendActivity.scrollView.scrollTo(0, 0);
      return;
    }
    if (status == 2)
    {
      ToastUtil.init();
      // The toast names the month from yearMonth, e.g. 4 followed by "month has no data".
      Toast.makeText(this.trendActivity, new StringBuilder(String.valueOf(this.trendActivity.yearMonth.getMonth())).append("月无数据").toString(), Toast.LENGTH_SHORT).show();
      return;
    }
    Toast.makeText(this.trendActivity, "连接超时", Toast.LENGTH_SHORT).show();
    // Reverses a prior backward step, such as the one TrendJumpToCurrentListener makes before
    // loading, so the label returns to the month shown before.
    BTBp_DetaTrend.showNextMonth(this.trendActivity);
  }
}
