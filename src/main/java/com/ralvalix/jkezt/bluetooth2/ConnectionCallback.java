/*
 * Listener contract through which the scan callbacks and the GATT callback report scanned devices,
 * connection changes, readiness and received data to the app.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface ConnectionCallback {
    void onBatchScanned(List devices);

    void onDataReceived(byte[] data);

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);

    void onDeviceReady(BluetoothDevice device);

    void onDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord);
}
