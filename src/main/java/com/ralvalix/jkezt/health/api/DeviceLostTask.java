/*
 * Forwards a lost-device event to the activity's data listener; when no listener is registered,
 * the event is dropped and nothing else happens.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

final class DeviceLostTask
        implements Runnable {
    DeviceLostTask(HealthMeasureUIActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void run() {
        if (activity.dataListener != null) {
            activity.dataListener.onDeviceLost(device);
        }
    }

    final HealthMeasureUIActivity activity;
    final BluetoothDevice device;
}
