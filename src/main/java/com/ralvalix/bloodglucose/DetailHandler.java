/*
 * Responds to every message, whatever it holds, by starting a new DelayedSendThread built with
 * this handler.
 */
package com.ralvalix.bloodglucose;

import android.os.Handler;
import android.os.Message;

final class DetailHandler extends Handler {
   BTBs_Detail detail;

   DetailHandler(BTBs_Detail detailActivity) {
      this.detail = detailActivity;
   }

   public final void handleMessage(Message message) {
      (new DelayedSendThread(this)).start();
   }
}
