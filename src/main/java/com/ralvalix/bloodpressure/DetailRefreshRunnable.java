/*
 * When run, calls initViews on the blood-pressure detail activity it was built with.
 */
package com.ralvalix.bloodpressure;

final class DetailRefreshRunnable
  implements Runnable
{
  private BTBp_Detail detailActivity;
  
  DetailRefreshRunnable(BTBp_Detail detail)
  {
    this.detailActivity = detail;
  }
  
  public final void run()
  {
    this.detailActivity.initViews();
  }
}
