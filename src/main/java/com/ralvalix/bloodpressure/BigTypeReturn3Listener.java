/*
 * Click handler that ends the larger blood-pressure type screen with result code 3.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class BigTypeReturn3Listener
  implements View.OnClickListener
{
  private BTBp_DataTypeSeleBig trendActivity;
  
  BigTypeReturn3Listener(BTBp_DataTypeSeleBig selectActivity)
  {
    this.trendActivity = selectActivity;
  }
  
  public final void onClick(View view)
  {
    Bundle bundle = new Bundle();
    bundle.putString("datatypebigReturn", "3");
    // The starting intent, now holding "3" under datatypebigReturn, goes back as the result data
    // before finish.
    this.trendActivity.setResult(3, this.trendActivity.getIntent().putExtras(bundle));
    this.trendActivity.finish();
  }
}
