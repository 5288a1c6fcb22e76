/*
 * Click handler that closes the larger blood-pressure type screen with result code 5.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class BigTypeReturn5Listener
  implements View.OnClickListener
{
  private BTBp_DataTypeSeleBig trendActivity;
  
  BigTypeReturn5Listener(BTBp_DataTypeSeleBig selectActivity)
  {
    this.trendActivity = selectActivity;
  }
  
  public final void onClick(View view)
  {
    Bundle bundle = new Bundle();
    bundle.putString("datatypebigReturn", "5");
    // The activity's own intent, extended with "5" under datatypebigReturn, is returned as the
    // result data.
    this.trendActivity.setResult(5, this.trendActivity.getIntent().putExtras(bundle));
    this.trendActivity.finish();
  }
}
