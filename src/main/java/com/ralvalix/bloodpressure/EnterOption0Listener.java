/*
 * Opens BtBp_Enter's picker with code 0, which DateTimePickConfirmListener handles as a date.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class EnterOption0Listener implements View.OnClickListener {
   private BtBp_Enter enter;

   EnterOption0Listener(BtBp_Enter enter) {
      this.enter = enter;
   }

   @Override
   public final void onClick(View view) {
      BtBp_Enter.showPicker(this.enter, 0);
   }
}
