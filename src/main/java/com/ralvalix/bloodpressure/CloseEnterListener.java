/*
 * Closes the BtBp_Enter screen on click without setting any result data.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class CloseEnterListener implements View.OnClickListener {
   private BtBp_Enter enter;

   CloseEnterListener(BtBp_Enter enter) {
      this.enter = enter;
   }

   @Override
   public final void onClick(View view) {
      this.enter.finish();
   }
}
