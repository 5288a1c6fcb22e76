package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.bluetooth2.DeviceFoundListener;

final class ScanCallback implements DeviceFoundListener {
    final ScanStartRunnable parent;

    ScanCallback(ScanStartRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onScanResult(BluetoothDevice foundDevice) {
        // A null result counts as no device found. The simple flow restarts scanning, and
        // otherwise onDeviceNotFound is reported.
        if (foundDevice != null) {
            parent.activity.handleFoundDevice(foundDevice);
            return;
        }
        HealthMeasureUIActivity activity = parent.activity;
        if (activity.useSimpleFlow) {
            activity.bleClient.startScan();
        } else {
            activity.onDeviceNotFound();
        }
    }
}
