/*
 * Listener that drives a measurement by result code: code 0 sends BpPressureParser's start
 * command, and codes 2 and 3 arm a timeout on the activity with different delays.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.health.api.MeasureListener;
import com.ralvalix.jkezt.bluetooth.BpPressureParser;

final class ResponseHandler
        implements MeasureListener {
    ResponseHandler(HealthMeasureUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onResult(int i) {
        if (0 == i) {
            // Type 4 writes the start command directly to the secondary characteristic; type 2
            // uses the BPDATA transmit path; other types send nothing.
            if (4 == type) {
                activity.secondaryCharacteristic.getUuid().toString();
                activity.bleConnector.writeCharacteristic(activity.secondaryCharacteristic, BpPressureParser.getStartCommand());
                return;
            }
            if (2 == type) {
                activity.sendTransmitData(BpPressureParser.getStartCommand(), "BPDATA");
                return;
            }
        } else {
            // Code 2 waits 20000 ms and code 3 waits 4000 ms, and both pass the type on; other
            // codes are ignored.
            if (2 == i) {
                HealthMeasureUIActivity.scheduleTimeout(activity, 20000L, type);
                return;
            }
            if (3 == i) {
                HealthMeasureUIActivity.scheduleTimeout(activity, 4000L, type);
                return;
            }
        }
    }

    final HealthMeasureUIActivity activity;
    final int type;
}
