package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.bluetooth.ble.DeviceFoundListener;

final class BleDeviceCallback implements DeviceFoundListener {


    private BleConnectRunnable connectRunnable;

    BleDeviceCallback(BleConnectRunnable runnable) {
        this.connectRunnable = runnable;
    }

    @Override
    public final void onDeviceFound(BluetoothDevice bluetoothdevice) {
        // A null device means the scan found nothing. Otherwise the device is handed to
        // CloudBtbp.connectDevice.
        if (bluetoothdevice == null) {
            com.ralvalix.app.ToastUtil.init();
            connectRunnable.cloud.onDeviceNotFound();
        }
        else {
        	CloudBtbp.connectDevice(connectRunnable.cloud, bluetoothdevice);
        }
    }
}
