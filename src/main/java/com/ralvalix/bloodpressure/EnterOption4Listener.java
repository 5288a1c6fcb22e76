/*
 * Opens BtBp_Enter's picker with code 4, which DateTimePickConfirmListener handles as pulse.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class EnterOption4Listener implements View.OnClickListener {
   private BtBp_Enter enter;

   EnterOption4Listener(BtBp_Enter enter) {
      this.enter = enter;
   }

   @Override
   public final void onClick(View view) {
      BtBp_Enter.showPicker(this.enter, 4);
   }
}
