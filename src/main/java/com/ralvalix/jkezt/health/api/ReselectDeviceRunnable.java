/*
 * Sends the activity's selected device to the service again after a connect error, then removes
 * any pending copy of itself from delayHandler.
 */
package com.ralvalix.jkezt.health.api;

final class ReselectDeviceRunnable implements Runnable {
    final MeasureReceiver receiver;

    ReselectDeviceRunnable(MeasureReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        MeasureActivity activity = receiver.activity;
        activity.sendSelectedDevice();
        activity.delayHandler.removeCallbacks(this);
    }
}
