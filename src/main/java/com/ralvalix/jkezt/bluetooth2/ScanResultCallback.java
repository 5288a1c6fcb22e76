/*
 * Empty ConnectionCallback adapter in which every method does nothing. All methods except
 * onDeviceScanned are final, so subclasses can override only the scan hook.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public class ScanResultCallback implements ConnectionCallback {
    @Override
    public final void onDeviceConnected(BluetoothDevice device) {

    }

    /**
     * This is the only overridable method, so a subclass receives scan results without
     * implementing the other callbacks.
     */
    @Override
    public void onDeviceScanned(BluetoothDevice device, int rssi, byte[] scanRecord) {

    }

    @Override
    public final void onBatchScanned(List devices) {

    }

    @Override
    public final void onDataReceived(byte[] data) {

    }

    @Override
    public final void onDeviceDisconnected(BluetoothDevice device) {

    }

    @Override
    public final void onDeviceReady(BluetoothDevice device) {

    }
}
