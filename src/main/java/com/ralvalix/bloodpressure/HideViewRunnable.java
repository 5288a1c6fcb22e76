/*
 * Hides CloudBtbp's progress bar with GONE, so it also gives up its layout space.
 */
package com.ralvalix.bloodpressure;

import android.view.View;

final class HideViewRunnable implements Runnable {
   private CloudBtbp btbp;

   HideViewRunnable(CloudBtbp btbp) {
      this.btbp = btbp;
   }

   @Override
   public final void run() {
      this.btbp.progressBar.setVisibility(View.GONE);
   }
}
