/*
 * Sets CloudBtbp's created flag to true, the opposite of OpenEnterListener, and opens the
 * BTBp_Help screen without waiting for a result.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.view.View;

final class OpenHelpListener implements View.OnClickListener {
   private CloudBtbp btbp;

   OpenHelpListener(CloudBtbp btbp) {
      this.btbp = btbp;
   }

   @Override
   public final void onClick(View view) {
      this.btbp.created = true;
      Intent intent = new Intent(this.btbp, BTBp_Help.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      this.btbp.startActivity(intent);
   }
}
