/*
 * Returns choice 3 from BTBp_DataTypeSele to its caller, both as "3" under "datatypeReturn" and as
 * result code 3, and then finishes.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class DataTypeSelect3Listener implements View.OnClickListener {
   private BTBp_DataTypeSele selector;

   DataTypeSelect3Listener(BTBp_DataTypeSele selector) {
      this.selector = selector;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("datatypeReturn", "3");
      // The result data is the activity's own launch intent with the extra added.
      this.selector.setResult(3, this.selector.getIntent().putExtras(bundle));
      this.selector.finish();
   }
}
