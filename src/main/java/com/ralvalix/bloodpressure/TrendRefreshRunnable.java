/*
 * When run, sends an empty Message to the trend activity's refreshHandler, so the refresh work is
 * done by that handler on its own looper.
 */
package com.ralvalix.bloodpressure;

import android.os.Message;

final class TrendRefreshRunnable
  implements Runnable
{
  private BTBp_DetaTrend trendActivity;
  
  TrendRefreshRunnable(BTBp_DetaTrend trend)
  {
    this.trendActivity = trend;
  }
  
  public final void run()
  {
    Message message = new Message();
    this.trendActivity.refreshHandler.sendMessage(message);
  }
}
