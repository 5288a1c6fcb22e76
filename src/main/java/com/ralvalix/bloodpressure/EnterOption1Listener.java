/*
 * Opens BtBp_Enter's picker with code 1, which DateTimePickConfirmListener handles as a time.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class EnterOption1Listener implements View.OnClickListener {
   private BtBp_Enter enter;

   EnterOption1Listener(BtBp_Enter enter) {
      this.enter = enter;
   }

   @Override
   public final void onClick(View view) {
      BtBp_Enter.showPicker(this.enter, 1);
   }
}
