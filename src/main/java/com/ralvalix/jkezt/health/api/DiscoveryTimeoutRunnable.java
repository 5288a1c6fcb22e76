/*
 * Runs when the discovery timeout fires: it drops pending timeout tasks, broadcasts a discovery
 * cancel and schedules a fresh scan through retryScan.
 */
package com.ralvalix.jkezt.health.api;

import android.content.Intent;

final class DiscoveryTimeoutRunnable implements Runnable {
    final MeasureActivity activity;

    DiscoveryTimeoutRunnable(MeasureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
        activity.sendBroadcast(new Intent("ACTION_CANCEL_DISCOVERY"));
        activity.retryScan();
    }
}
