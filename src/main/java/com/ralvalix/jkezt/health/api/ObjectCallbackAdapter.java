/*
 * Adapts AnalyzeCallback to the activity by passing each result object unchanged to onMeasureData,
 * with no check on its type.
 */
package com.ralvalix.jkezt.health.api;

final class ObjectCallbackAdapter
        implements AnalyzeCallback {
    ObjectCallbackAdapter(HealthMeasureUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object waitMeasureOrBluetoothDevice) {
        activity.onMeasureData(waitMeasureOrBluetoothDevice);
    }

    final HealthMeasureUIActivity activity;
}
