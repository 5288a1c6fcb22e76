/*
 * Click handler for one option of the larger blood-pressure type screen, which returns result code
 * 2 and closes the screen.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class BigTypeReturn2Listener
  implements View.OnClickListener
{
  private BTBp_DataTypeSeleBig trendActivity;
  
  BigTypeReturn2Listener(BTBp_DataTypeSeleBig selectActivity)
  {
    this.trendActivity = selectActivity;
  }
  
  public final void onClick(View view)
  {
    Bundle bundle = new Bundle();
    bundle.putString("datatypebigReturn", "2");
    // The string "2" is put under datatypebigReturn in the screen's own starting intent, which
    // becomes the result data.
    this.trendActivity.setResult(2, this.trendActivity.getIntent().putExtras(bundle));
    this.trendActivity.finish();
  }
}
