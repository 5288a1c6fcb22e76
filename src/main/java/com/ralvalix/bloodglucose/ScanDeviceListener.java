package com.ralvalix.bloodglucose;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.bluetooth.ble.DeviceFoundListener;

final class ScanDeviceListener implements DeviceFoundListener {
   private ScanStarter starter;

   ScanDeviceListener(ScanStarter starter) {
      this.starter = starter;
   }

   /**
    * A null device signals the end of the scan rather than a found device.
    */
   @Override
   public final void onDeviceFound(BluetoothDevice device) {
      if(device != null) {
         CloudBtbs.access$3000(this.starter.btbs, device);
      } else {
         ToastUtil.init();
         this.starter.btbs.onScanFinished();
      }
   }
}
