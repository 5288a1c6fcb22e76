/*
 * Opens BtBp_Enter's picker with code 2, which DateTimePickConfirmListener handles as systolic.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class EnterOption2Listener implements View.OnClickListener {
   private BtBp_Enter enter;

   EnterOption2Listener(BtBp_Enter enter) {
      this.enter = enter;
   }

   @Override
   public final void onClick(View view) {
      BtBp_Enter.showPicker(this.enter, 2);
   }
}
