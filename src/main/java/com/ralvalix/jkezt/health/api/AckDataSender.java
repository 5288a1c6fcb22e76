/*
 * Listener that answers one result code by writing to the activity's primary characteristic; all
 * other codes and types are ignored.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.health.api.MeasureListener;

final class AckDataSender
        implements MeasureListener {
    AckDataSender(HealthMeasureUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onResult(int result) {
        // Only code 3 with type 4 writes; for example code 3 with type 2 does nothing.
        if (3 == result && 4 == type) {
            activity.bleConnector.writeCharacteristic(activity.primaryCharacteristic, new byte[0]);
        }
    }

    final HealthMeasureUIActivity activity;
    final int type;
}
