/*
 * Click handler for the larger blood-pressure type screen that reports result code 4 and closes
 * it.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class BigTypeReturn4Listener
  implements View.OnClickListener
{
  private BTBp_DataTypeSeleBig trendActivity;
  
  BigTypeReturn4Listener(BTBp_DataTypeSeleBig selectActivity)
  {
    this.trendActivity = selectActivity;
  }
  
  public final void onClick(View view)
  {
    Bundle bundle = new Bundle();
    bundle.putString("datatypebigReturn", "4");
    // Result code and the datatypebigReturn extra carry the same value, "4", so the caller can
    // read either one.
    this.trendActivity.setResult(4, this.trendActivity.getIntent().putExtras(bundle));
    this.trendActivity.finish();
  }
}
