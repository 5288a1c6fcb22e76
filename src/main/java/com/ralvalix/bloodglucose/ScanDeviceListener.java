/*
 * Receives scan results: a found device is passed to CloudBtbs.connectDelayed, and a null device
 * goes to onDisconnect.
 */
package com.ralvalix.bloodglucose;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.bluetooth.ble.DeviceFoundListener;

final class ScanDeviceListener implements DeviceFoundListener {
   private ScanStarter starter;

   ScanDeviceListener(ScanStarter starter) {
      this.starter = starter;
   }

   @Override
   public final void onDeviceFound(BluetoothDevice device) {
      // null is how the scanner reports that no device came back.
      if(device != null) {
         CloudBtbs.connectDelayed(this.starter.btbs, device);
      } else {
         ToastUtil.init();
         this.starter.btbs.onDisconnect();
      }
   }
}
