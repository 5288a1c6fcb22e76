/*
 * Forwards every result from the older BluetoothAdapter.LeScanCallback scan API to the writer's
 * listener unchanged, including a null device or scan record.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
    final GattWriter owner;

    LegacyScanCallback(GattWriter writer) {
        this.owner = writer;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device != null) {
            device.toString();
        }
        this.owner.callback.onDeviceScanned(device, rssi, scanRecord);
    }
}
