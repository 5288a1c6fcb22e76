package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.bluetooth2.BleDeviceScanner;

final class ScanStartRunnable implements Runnable {
    final HealthMeasureUIActivity activity;

    ScanStartRunnable(HealthMeasureUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The first run creates the scanner and begins with currentType. Later runs start the
        // scan before updating its measure type.
        if (activity.bleClient == null) {
            activity.bleClient = new BleDeviceScanner();
            activity.bleClient.begin(activity, activity.currentType);
        } else {
            activity.bleClient.startScan();
            activity.bleClient.setMeasureType(activity.currentType);
        }
        // Each run replaces the listener with a new ScanCallback.
        activity.bleClient.setListener(new ScanCallback(this));
    }
}
