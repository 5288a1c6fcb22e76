package com.ralvalix.bloodpressure;

import android.content.Intent;

import com.ralvalix.app.AppState;
import com.ralvalix.share.Share;

final class ShareResultRunnable implements Runnable {
   private Share_BpResult result;

   ShareResultRunnable(Share_BpResult result) {
      this.result = result;
   }

   @Override
   public final void run() {
      // Clears userId, then opens the share screen and closes the result screen.
      android.support.v4.view.e.a(Share_BpResult.instance);
      AppState.userId = 0;
      Intent intent = new Intent(this.result, Share.class);
      this.result.startActivity(intent);
      this.result.finish();
   }
}
