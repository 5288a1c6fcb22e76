/*
 * Forwards each scanned device to its owning BleDeviceScanner and drops the signal strength and
 * advertisement bytes, because matching there uses only the device name.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.bluetooth.BluetoothDevice;

final class DeviceScanCallback extends ScanResultCallback {
    DeviceScanCallback(BleDeviceScanner bleDeviceScanner) {
        super();
        this.owner = bleDeviceScanner;
    }

    @Override
    public final void onDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord) {
        owner.onScanResult(device);
    }

    final BleDeviceScanner owner;
}
