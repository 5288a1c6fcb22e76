/*
 * Returns choice 0 from BTBp_DataTypeSeleBig to its caller, both as "0" under "datatypebigReturn"
 * and as result code 0, and then finishes.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class BigDataTypeSelect0Listener implements View.OnClickListener {
   private BTBp_DataTypeSeleBig selector;

   BigDataTypeSelect0Listener(BTBp_DataTypeSeleBig selector) {
      this.selector = selector;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("datatypebigReturn", "0");
      // The result data is the activity's own launch intent with the extra added.
      this.selector.setResult(0, this.selector.getIntent().putExtras(bundle));
      this.selector.finish();
   }
}
