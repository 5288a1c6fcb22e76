/*
 * Listener that writes an empty value to the activity's primary characteristic when it gets result
 * code 3 on a type 4 connection.
 */
package com.ralvalix.jkezt.health.api;

import com.ralvalix.jkezt.health.api.MeasureListener;

final class RetryAckDataSender
        implements MeasureListener {

    @Override
    public final void onResult(int result) {
        // Any other code or type returns without writing.
        if (3 == result && 4 == type) {
            activity.bleConnector.writeCharacteristic(activity.primaryCharacteristic, new byte[0]);
            return;
        }
    }

    RetryAckDataSender(HealthMeasureUIActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    final HealthMeasureUIActivity activity;
    final int type;
}
