package com.ralvalix.bloodpressure;

import android.content.Intent;

import com.ralvalix.app.AppState;

final class ShareDetailRunnable implements Runnable {
   private Share_BpDetail detail;

   ShareDetailRunnable(Share_BpDetail detail) {
      this.detail = detail;
   }

   @Override
   public final void run() {
      // Clears userId, then opens the share screen and closes the detail screen.
      com.ralvalix.share.ShareHelper.captureScreen(Share_BpDetail.instance);
      AppState.userId = 0;
      Intent intent = new Intent().setClassName(this.detail, "com.ralvalix.share.Share"); // 分享模块在构建之外，按类名打开
      this.detail.startActivity(intent);
      this.detail.finish();
   }
}
