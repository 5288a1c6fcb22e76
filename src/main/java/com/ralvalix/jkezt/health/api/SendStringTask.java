/*
 * Sends a string command routed by type: type 4 writes the string's bytes to the secondary
 * characteristic, and other types send an empty BSDATA payload.
 */
package com.ralvalix.jkezt.health.api;

final class SendStringTask
        implements Runnable {
    SendStringTask(HealthMeasureUIActivity activity, int type, String data) {
        this.activity = activity;
        this.type = type;
        this.data = data;
    }

    @Override
    public final void run() {
        if (4 == type) {
            // String.getBytes uses the platform default charset.
            activity.bleConnector.writeCharacteristic(activity.secondaryCharacteristic, data.getBytes());
            return;
        }
        activity.sendTransmitData("".getBytes(), "BSDATA");
    }

    final HealthMeasureUIActivity activity;
    final String data;
    final int type;
}
