/*
 * Closes the given dialog on click. The BtBp_Enter argument is accepted but not kept.
 */
package com.ralvalix.bloodpressure;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
   private final Dialog dialog;

   DismissDialogListener(BtBp_Enter enter, Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }
}
