/*
 * Shares the current result screen as an image. It refuses when AppState.bpFlag is 0, which its
 * toast reports as no valid data, and when external storage is not mounted. Otherwise it sets a
 * crop area from the outer and inner panel heights, captures the screen and opens Share_BpResult.
 */
package com.ralvalix.bloodpressure;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.app.AppState;
import com.ralvalix.share.ShareHelper;

final class ShareClickListener implements View.OnClickListener {
   private CloudBtbp btbp;

   ShareClickListener(CloudBtbp btbp) {
      this.btbp = btbp;
   }

   @Override
   public final void onClick(View view) {
      if(AppState.bpFlag == 0) {
         Toast.makeText(this.btbp, "无有效数据，请不要分享!", Toast.LENGTH_SHORT).show();
      } else {
         int outerHeight = this.btbp.outerPanel.getHeight();
         int innerHeight = this.btbp.innerPanel.getHeight();
         if("mounted".equals(Environment.getExternalStorageState())) {
            // The crop area is set before the capture call, and the share screen starts only after
            // the capture.
            ShareHelper.setCropArea(outerHeight, innerHeight);
            ShareHelper.captureScreen(this.btbp);
            Intent intent = new Intent(this.btbp, Share_BpResult.class);
            this.btbp.startActivity(intent);
         } else {
            Toast.makeText(this.btbp, "SD卡无法使用，图片分享受限制!", Toast.LENGTH_SHORT).show();
         }
      }

   }
}
