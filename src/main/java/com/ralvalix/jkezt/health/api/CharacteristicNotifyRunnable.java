/*
 * Defers a ScaleDataParser.start call for one GATT characteristic until the runnable runs, passing
 * the activity's bleConnector as read at that time.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.jkezt.bluetooth.ScaleDataParser;

final class CharacteristicNotifyRunnable implements Runnable {
    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;

    CharacteristicNotifyRunnable(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    @Override
    public final void run() {
        ScaleDataParser.start(activity.bleConnector, characteristic);
    }
}
