/*
 * Starts or restarts the BLE scan for the CloudBtbs activity and attaches a ScanDeviceListener to
 * receive the results.
 */
package com.ralvalix.bloodglucose;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.bluetooth.ble.BleScanning;
import com.ralvalix.bluetooth.ble.BtbType;

final class ScanStarter implements Runnable {
   CloudBtbs btbs;

   ScanStarter(CloudBtbs btbs) {
      this.btbs = btbs;
   }

   @Override
   public final void run() {
      // The first run builds the scanner and starts it for BtbType.BTBSTYPE; later runs reuse it
      // with startScanning.
      if(this.btbs.bleScanner == null) {
         ToastUtil.init();
         this.btbs.bleScanner = new BleScanning();
         BleScanning scanning = this.btbs.bleScanner;
         CloudBtbs activity = this.btbs;
         CloudBtbs callback = this.btbs;
         scanning.start(activity, BtbType.BTBSTYPE);
      } else {
         ToastUtil.init();
         this.btbs.bleScanner.startScanning();
      }

      // A new listener is set on every run and replaces the previous one.
      this.btbs.bleScanner.setListener(new ScanDeviceListener(this));
   }
}
