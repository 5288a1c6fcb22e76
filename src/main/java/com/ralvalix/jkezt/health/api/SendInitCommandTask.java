/*
 * Writes a fixed eight-byte command to the given characteristic, then asks the activity to
 * schedule a read of that same characteristic.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

final class SendInitCommandTask
        implements Runnable {
    SendInitCommandTask(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    @Override
    public final void run() {
        // the last byte is the checksum of bytes 2 to 6
        activity.bleConnector.writeCharacteristic(characteristic, new byte[]{
                -84, 2, -6, 0, 0, 0, -52, (byte) ((((0xfa + 0) + 0) + 0) + 204)
        });
        // The read is scheduled only after the write call, so it follows the command on the same
        // characteristic.
        activity.scheduleCharacteristicRead(characteristic);
    }

    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;
}
