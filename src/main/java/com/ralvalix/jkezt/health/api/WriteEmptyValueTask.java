/*
 * Writes a zero-length value to the characteristic given at construction; the target is fixed when
 * the task is built, not read from the activity when it runs.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

final class WriteEmptyValueTask
        implements Runnable {
    WriteEmptyValueTask(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    @Override
    public final void run() {
        activity.bleConnector.writeCharacteristic(characteristic, new byte[0]);
    }

    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;
}
