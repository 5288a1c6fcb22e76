/*
 * Starts BLE scanning for CloudBtbp. The first run creates a BleScanning bound to the activity
 * with BtbType.BTBPTYPE, and later runs restart the existing scanner. Every run then installs a
 * new BleDeviceCallback as the listener.
 */
package com.ralvalix.bloodpressure;

import com.ralvalix.app.ToastUtil;
import com.ralvalix.bluetooth.ble.BleScanning;
import com.ralvalix.bluetooth.ble.BtbType;

final class BleConnectRunnable implements Runnable {
    CloudBtbp cloud;

    BleConnectRunnable(CloudBtbp activity) {
        this.cloud = activity;
    }

    @Override
    public final void run() {
        if (cloud.bleScanner == null) {
            ToastUtil.init();
            cloud.bleScanner = new BleScanning();
            cloud.bleScanner.start(cloud, BtbType.BTBPTYPE);
        } else {
            ToastUtil.init();
            cloud.bleScanner.startScanning();
        }
        cloud.bleScanner.setListener(new BleDeviceCallback(this));
    }
}
