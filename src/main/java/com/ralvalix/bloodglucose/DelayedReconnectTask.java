package com.ralvalix.bloodglucose;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.app.AppState;

final class DelayedReconnectTask implements Runnable {
   private final BluetoothDevice device;
   private DisconnectTask task;

   DelayedReconnectTask(DisconnectTask task, BluetoothDevice device) {
      this.task = task;
      this.device = device;
   }

   @Override
   public final void run() {
      // "finltop" reconnects through access$3100 with false. Every other device takes the
      // access$4900 path also used by GattConnectTask.
      if(AppState.lastSyncTime.equals("finltop")) {
         CloudBtbs.disconnectDevice(this.task.btbs, this.device, false);
      } else {
         CloudBtbs.connectBleDevice(this.task.btbs, this.device);
      }
   }
}
