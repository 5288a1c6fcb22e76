/*
 * Opens the larger blood-pressure type-selection screen; the chosen option returns to the trend
 * activity's onActivityResult with request code 0.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.view.View;

final class TrendToBigTypeListener
  implements View.OnClickListener
{
  private BTBp_DetaTrend trendActivity;
  
  TrendToBigTypeListener(BTBp_DetaTrend trend)
  {
    this.trendActivity = trend;
  }
  
  public final void onClick(View view)
  {
    Intent intent = new Intent().setClass(this.trendActivity, BTBp_DataTypeSeleBig.class);
    this.trendActivity.startActivityForResult(intent, 0);
  }
}
