/*
 * Returns choice 1 from BTBp_DataTypeSeleBig to its caller, both as "1" under "datatypebigReturn"
 * and as result code 1, and then finishes.
 */
package com.ralvalix.bloodpressure;

import android.os.Bundle;
import android.view.View;

final class BigDataTypeSelect1Listener implements View.OnClickListener {
   private BTBp_DataTypeSeleBig selector;

   BigDataTypeSelect1Listener(BTBp_DataTypeSeleBig selector) {
      this.selector = selector;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("datatypebigReturn", "1");
      // The result data is the activity's own launch intent with the extra added.
      this.selector.setResult(1, this.selector.getIntent().putExtras(bundle));
      this.selector.finish();
   }
}
