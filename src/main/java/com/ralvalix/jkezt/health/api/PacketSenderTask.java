/*
 * Sends BpPressureParser's stop command, routed by a mode that defaults to 2 and can be changed
 * with setMode before the task runs.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.bluetooth.BpPressureParser;

final class PacketSenderTask
        implements Runnable {

    private PacketSenderTask(HealthMeasureUIActivity activity) {
        this.activity = activity;
        // Mode 2 is the default, so without a setMode call the command goes through the transmit
        // path.
        mode = 2;
    }

    PacketSenderTask(HealthMeasureUIActivity activity, byte unused) {

        this(activity);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (GlobalConfig.deviceName.contains("") || GlobalConfig.deviceName.contains("")) {
            // Mode 4 writes directly to the secondary characteristic; mode 2 sends with the BPDATA
            // tag; any other mode sends nothing.
            if (4 == mode) {
                activity.bleConnector.writeCharacteristic(activity.secondaryCharacteristic, BpPressureParser.getStopCommand());
                return;
            }
            if (2 == mode) {
                activity.sendTransmitData(BpPressureParser.getStopCommand(), "BPDATA");
                return;
            }
        }
    }

    final HealthMeasureUIActivity activity;
    private int mode;
}
