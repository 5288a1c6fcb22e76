/*
 * Captures the screen of the static Share_BpResult.instance rather than the held result. It then
 * resets AppState.userId to 0, opens Share and closes the result screen.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import com.ralvalix.share.Share;

import com.ralvalix.app.AppState;

final class ShareResultRunnable implements Runnable {
   private Share_BpResult result;

   ShareResultRunnable(Share_BpResult result) {
      this.result = result;
   }

   @Override
   public final void run() {
      com.ralvalix.share.ShareHelper.captureScreen(Share_BpResult.instance);
      AppState.userId = 0;
      Intent intent = new Intent(this.result, Share.class);
      this.result.startActivity(intent);
      this.result.finish();
   }
}
