/*
 * Closes the blood-pressure trend screen when its view is tapped, without setting a result first.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class TrendBackListener
  implements View.OnClickListener
{
  private BTBp_DetaTrend trendActivity;
  
  TrendBackListener(BTBp_DetaTrend trend)
  {
    this.trendActivity = trend;
  }
  
  public final void onClick(View view)
  {
    this.trendActivity.finish();
  }
}
