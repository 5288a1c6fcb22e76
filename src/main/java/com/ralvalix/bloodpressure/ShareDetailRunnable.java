/*
 * Captures the screen of the static Share_BpDetail.instance rather than the held detail. It then
 * resets AppState.userId to 0, opens Share and closes the detail screen.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import com.ralvalix.share.Share;

import com.ralvalix.app.AppState;

final class ShareDetailRunnable implements Runnable {
   private Share_BpDetail detail;

   ShareDetailRunnable(Share_BpDetail detail) {
      this.detail = detail;
   }

   @Override
   public final void run() {
      com.ralvalix.share.ShareHelper.captureScreen(Share_BpDetail.instance);
      AppState.userId = 0;
      Intent intent = new Intent(this.detail, Share.class);
      this.detail.startActivity(intent);
      this.detail.finish();
   }
}
