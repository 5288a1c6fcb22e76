/*
 * Runs when scanning stops: it tells the listener, if one is set, and in the simple flow queues
 * DelayedFilterTask to reach the stored device 100 ms later.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

final class ScanStopTask
        implements Runnable {
    @Override
    public final void run() {
        if (activity.dataListener != null) {
            activity.dataListener.onScanStopped();
        }
        // The Handler binds to the running thread's Looper; without useSimpleFlow, no connection
        // is started here.
        if (activity.useSimpleFlow) {
            (new Handler()).postDelayed(new DelayedFilterTask(this), 100L);
        }
    }

    ScanStopTask(HealthMeasureUIActivity activity, BluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }

    final HealthMeasureUIActivity activity;
    final BluetoothDevice device;
}
