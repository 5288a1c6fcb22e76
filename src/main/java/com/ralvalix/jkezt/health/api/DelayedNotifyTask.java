/*
 * Runs after ServiceDiscoveryTask's delay and enables notifications on whatever secondary
 * characteristic the activity holds at run time.
 */
package com.ralvalix.jkezt.health.api;

final class DelayedNotifyTask
        implements Runnable {
    DelayedNotifyTask(ServiceDiscoveryTask parent) {

        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.bleConnector.setCharacteristicNotification(parent.activity.secondaryCharacteristic, true);
    }

    final ServiceDiscoveryTask parent;
}
