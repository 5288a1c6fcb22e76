package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

final class DeviceFoundTask
        implements Runnable {
    @Override
    public final void run() {
        if (activity.dataListener != null) {
            activity.dataListener.onDeviceFound(device);
        }
        activity.bleConnector.stopScan();
        if (device.getName().contains("SWAN") || device.getName().contains("IR Thermo") || device.getName().contains("SENSSUN FAT") || device.getName().contains("")) {
            activity.connectDevice(device, false);
        } else {
            activity.connectDevice(device, true);
        }
    }

    DeviceFoundTask(HealthMeasureUIActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    final HealthMeasureUIActivity activity;
    final BluetoothDevice device;
}
