/*
 * On any message, scrolls the trend chart horizontally to itemWidth * record count - itemHeight.
 */
package com.ralvalix.bloodpressure;

import android.os.Handler;
import android.os.Message;

final class TrendHandler
  extends Handler
{
  private BTBp_DetaTrend trendActivity;
  
  TrendHandler(BTBp_DetaTrend trend)
  {
    this.trendActivity = trend;
  }
  
  public final void handleMessage(Message msg)
  {
    // For example, itemWidth 40, 30 records and itemHeight 300 give 1200 - 300 = 900 px, truncated
    // to int.
    float f = this.trendActivity.itemWidth * this.trendActivity.records.size() - this.trendActivity.itemHeight;
    this.trendActivity.scrollView.scrollTo((int)f, 0);
  }
}
