/*
 * Shows the "蓝牙已经断开" toast unless the device name is "Sinocare", then posts a DelayedReconnectTask
 * 100 ms later. The Handler is built on the calling thread, so run must execute on a thread that
 * has a Looper.
 */
package com.ralvalix.bloodglucose;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.widget.Toast;

import com.ralvalix.app.AppState;

final class DisconnectTask implements Runnable {
   /**
    * Package-visible so DelayedReconnectTask can reach the activity through this task.
    */
   final CloudBtbs btbs;
   private final BluetoothDevice device;

   DisconnectTask(CloudBtbs btbs, BluetoothDevice device) {
      this.btbs = btbs;
      this.device = device;
   }

   @Override
   public final void run() {
      if(!AppState.lastSyncTime.equals("Sinocare")) {
         Toast.makeText(this.btbs, "蓝牙已经断开", Toast.LENGTH_SHORT).show();
      }

      (new Handler()).postDelayed(new DelayedReconnectTask(this, this.device), 100L);
   }
}
