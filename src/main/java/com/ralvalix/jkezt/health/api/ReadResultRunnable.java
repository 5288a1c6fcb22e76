/*
 * When run, sends the Spo2Parser command for one GATT characteristic through the activity's
 * bleConnector, then removes any still-pending postings of itself from uiHandler.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.jkezt.bluetooth.Spo2Parser;

final class ReadResultRunnable implements Runnable {
    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;

    ReadResultRunnable(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    @Override
    public final void run() {
        Spo2Parser.sendCommand(activity.bleConnector, characteristic);
        activity.uiHandler.removeCallbacks(this);
    }
}
