/*
 * Returns choice 1 from BTBp_DataTypeSele to its caller, both as "1" under "datatypeReturn" and as
 * result code 1, and then finishes.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class DataTypeSelect1Listener implements View.OnClickListener {
   private BTBp_DataTypeSele selector;

   DataTypeSelect1Listener(BTBp_DataTypeSele selector) {
      this.selector = selector;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("datatypeReturn", "1");
      // The result data is the activity's own launch intent with the extra added.
      this.selector.setResult(1, this.selector.getIntent().putExtras(bundle));
      this.selector.finish();
   }
}
