/*
 * Enables notifications on the activity's primary characteristic, using whichever characteristic
 * that field holds when the task runs.
 */
package com.ralvalix.jkezt.health.api;

final class NotifyTask
        implements Runnable {
    NotifyTask(HealthMeasureUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.bleConnector.setCharacteristicNotification(activity.primaryCharacteristic, true);
    }

    final HealthMeasureUIActivity activity;
}
