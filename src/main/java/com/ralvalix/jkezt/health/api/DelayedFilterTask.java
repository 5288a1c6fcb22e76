package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.config.GlobalConfig;

final class DelayedFilterTask
        implements Runnable {


    @Override
    public final void run() {
        if (GlobalConfig.deviceName.contains("finltop")) {
            parent.activity.connectFinltopDevice(parent.device, true);

        } else if (GlobalConfig.deviceName.contains("SWAN") || GlobalConfig.deviceName.contains("CardioChek") ||
                GlobalConfig.deviceName.contains("SENSSUN FAT")) {
            parent.activity.connectDevice(parent.device, false);
        } else {
            parent.activity.connectDevice(parent.device, true);
        }
    }

    DelayedFilterTask(ScanStopTask parent) {

        this.parent = parent;
    }

    final ScanStopTask parent;
}
