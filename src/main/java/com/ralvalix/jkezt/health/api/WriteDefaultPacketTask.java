/*
 * Writes BpRecordParser's poll command to the characteristic captured at construction, so the task
 * can run later against that characteristic even if the activity's fields change.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.jkezt.bluetooth.BpRecordParser;

final class WriteDefaultPacketTask
        implements Runnable {
    WriteDefaultPacketTask(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    @Override
    public final void run() {
        activity.bleConnector.writeCharacteristic(characteristic, BpRecordParser.getPollCommand());
    }

    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;
}
