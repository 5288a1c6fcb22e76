/*
 * Listener that handles result codes 0 and 1 the same way and picks the route by the type fixed at
 * construction; any other code is ignored.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.health.api.MeasureListener;

final class DataResultListener
        implements MeasureListener {

    @Override
    public final void onResult(int result) {
        if (0 == result) {
            // Type 4 writes an empty value straight to the primary characteristic and returns, so
            // the transmit call below is skipped.
            if (4 == type) {
                activity.bleConnector.writeCharacteristic(activity.primaryCharacteristic, new byte[0]);
                return;
            }
            // Any other type sends an empty payload tagged BPDATA through the activity.
            activity.sendTransmitData(new byte[0], "BPDATA");

        } else if (1 == result) {
            if (4 == type) {
                activity.bleConnector.writeCharacteristic(activity.primaryCharacteristic, new byte[0]);
                return;
            }
            activity.sendTransmitData(new byte[0], "BPDATA");
        }
    }

    DataResultListener(HealthMeasureUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    final HealthMeasureUIActivity activity;
    final int type;
}
