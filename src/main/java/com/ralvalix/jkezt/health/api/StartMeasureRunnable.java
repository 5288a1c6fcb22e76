/*
 * Runs after startMeasuring's 2-second delay: it removes any duplicate pending posting of itself,
 * then requests a measurement.
 */
package com.ralvalix.jkezt.health.api;

final class StartMeasureRunnable implements Runnable {
    final MeasureActivity activity;

    StartMeasureRunnable(MeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.delayHandler.removeCallbacks(this);
        activity.postMeasureRequest();
    }
}
