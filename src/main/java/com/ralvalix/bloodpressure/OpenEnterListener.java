/*
 * Clears CloudBtbp's created flag and opens BtBp_Enter for a result with request code 0.
 * BtBp_Enter's success path answers with "btbp_enterReturn" set to "1".
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.view.View;

final class OpenEnterListener implements View.OnClickListener {
   private CloudBtbp btbp;

   OpenEnterListener(CloudBtbp btbp) {
      this.btbp = btbp;
   }

   @Override
   public final void onClick(View view) {
      this.btbp.created = false;
      Intent intent = new Intent(this.btbp, BtBp_Enter.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      this.btbp.startActivityForResult(intent, 0);
   }
}
