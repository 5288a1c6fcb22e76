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
      // "finltop" reconnects through CloudBtbs.disconnectDevice with false. Every other device takes
      // the CloudBtbs.connectBleDevice path also used by GattConnectTask.
      if(AppState.lastSyncTime.equals("finltop")) {
         CloudBtbs.disconnectDevice(this.task.btbs, this.device, false);
      } else {
         CloudBtbs.connectBleDevice(this.task.btbs, this.device);
      }
   }
}
