/*
 * Handles a discovered device: it tells the registered listener, if any, stops scanning, then
 * connects to that device with a flag chosen from the device's name.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

final class DeviceFoundTask
        implements Runnable {
    @Override
    public final void run() {
        // A null listener only skips this notification; the scan stop and the connect still
        // happen.
        if (activity.dataListener != null) {
            activity.dataListener.onDeviceFound(device);
        }
        // Scanning is stopped before the connect call is made.
        activity.bleConnector.stopScan();
        if (device.getName().contains("SWAN") || device.getName().contains("IR Thermo") || device.getName().contains("SENSSUN FAT") || device.getName().contains("")) {
            HealthMeasureUIActivity.connectDevice(activity, device, false);
        } else {
            HealthMeasureUIActivity.connectDevice(activity, device, true);
        }
    }

    DeviceFoundTask(HealthMeasureUIActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    final HealthMeasureUIActivity activity;
    final BluetoothDevice device;
}
