/*
 * Shows the waiting status "等待测量结果" at size 16 for some device names and does nothing for the
 * rest.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class WaitResultTask implements Runnable {
   private CloudBtbs btbs;

   WaitResultTask(CloudBtbs btbs) {
      this.btbs = btbs;
   }

   @Override
   public final void run() {
      ToastUtil.init();
      // "Fmd Blood Sugar", "finltop" and any unlisted name show no waiting text.
      if(!AppState.lastSyncTime.equals("Fmd Blood Sugar")) {
         if(AppState.lastSyncTime.equals("Yuwell Glucose") || AppState.lastSyncTime.equals("Sinocare") || AppState.lastSyncTime.equals("BeneCheck-0091") || AppState.lastSyncTime.equals("BT-BGM V125")) {
            CloudBtbs.showWaitingStatus(this.btbs, "等待测量结果", 16.0F);
         }
      }

   }
}
