package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.bluetooth2.DeviceFoundListener;

final class ScanCallback implements DeviceFoundListener {
    final ScanStartRunnable parent;

    ScanCallback(ScanStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onDeviceFound(BluetoothDevice foundDevice) {
        // A null result counts as no device found. The simple flow restarts scanning, and
        // otherwise the classic discovery starts over.
        if (foundDevice != null) {
            HealthMeasureUIActivity.postConnectDevice(parent.activity, foundDevice);
            return;
        }
        HealthMeasureUIActivity activity = parent.activity;
        if (activity.useSimpleFlow) {
            activity.bleClient.startScan();
        } else {
            activity.postMeasureRequest();
        }
    }
}
