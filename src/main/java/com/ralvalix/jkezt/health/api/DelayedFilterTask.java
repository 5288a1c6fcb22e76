/*
 * Delayed step posted by ScanStopTask that picks how to reach the parent's device from the
 * configured device name, which is read when the task runs, not when it is posted.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.config.GlobalConfig;

final class DelayedFilterTask
        implements Runnable {


    @Override
    public final void run() {
        // Names containing finltop take the reconnect path; the names listed below get
        // connectDevice with false, and any other name gets it with true.
        if (GlobalConfig.deviceName.contains("finltop")) {
            HealthMeasureUIActivity.reconnectDevice(parent.activity, parent.device, true);

        } else if (GlobalConfig.deviceName.contains("SWAN") || GlobalConfig.deviceName.contains("CardioChek") ||
                GlobalConfig.deviceName.contains("SENSSUN FAT")) {
            HealthMeasureUIActivity.connectDevice(parent.activity, parent.device, false);
        } else {
            HealthMeasureUIActivity.connectDevice(parent.activity, parent.device, true);
        }
    }

    DelayedFilterTask(ScanStopTask parent) {

        this.parent = parent;
    }

    final ScanStopTask parent;
}
