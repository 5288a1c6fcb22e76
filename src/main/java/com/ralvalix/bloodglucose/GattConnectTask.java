/*
 * Makes sure CloudBtbs has a BleGattManager, prepares it and starts a connection to the device.
 * The same manager is later used by CharacteristicDiscovery and SendCommandTask.
 */
package com.ralvalix.bloodglucose;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.bluetooth.ble.BleGattManager;

final class GattConnectTask implements Runnable {
   private CloudBtbs btbs;
   private final BluetoothDevice device;

   GattConnectTask(CloudBtbs btbs, BluetoothDevice device) {
      this.btbs = btbs;
      this.device = device;
   }

   @Override
   public final void run() {
      // The manager is created once and reused, with the activity passed as both constructor
      // arguments.
      if(this.btbs.bleManager == null) {
         this.btbs.bleManager = new BleGattManager(this.btbs, this.btbs);
      }

      this.btbs.bleManager.prepare();
      CloudBtbs.connectBleDevice(this.btbs, this.device);
   }
}
