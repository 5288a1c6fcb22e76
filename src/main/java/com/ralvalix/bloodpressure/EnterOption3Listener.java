/*
 * Opens BtBp_Enter's picker with code 3, which DateTimePickConfirmListener handles as diastolic.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class EnterOption3Listener implements View.OnClickListener {
   private BtBp_Enter enter;

   EnterOption3Listener(BtBp_Enter enter) {
      this.enter = enter;
   }

   @Override
   public final void onClick(View view) {
      BtBp_Enter.showPicker(this.enter, 3);
   }
}
