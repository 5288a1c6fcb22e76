/*
 * Returns choice 0 from BTBp_DataTypeSele to its caller, both as "0" under "datatypeReturn" and as
 * result code 0, and then finishes.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class DataTypeSelect0Listener implements View.OnClickListener {
   private BTBp_DataTypeSele selector;

   DataTypeSelect0Listener(BTBp_DataTypeSele selector) {
      this.selector = selector;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("datatypeReturn", "0");
      // The result data is the activity's own launch intent with the extra added.
      this.selector.setResult(0, this.selector.getIntent().putExtras(bundle));
      this.selector.finish();
   }
}
