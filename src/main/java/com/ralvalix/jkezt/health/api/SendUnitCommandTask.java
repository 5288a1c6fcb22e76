package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;

import com.ralvalix.jkezt.config.GlobalConfig;

final class SendUnitCommandTask
        implements Runnable {

    @Override
    public final void run() {
        // userProfile keeps the sex under getHeight() and the height under getSex().
        byte[] command = new byte[]{
                -84, 2, -5, (byte) ((1 == GlobalConfig.userProfile.getHeight()) ? 1 : 2), (byte) GlobalConfig.userProfile.getAge(), (byte) GlobalConfig.userProfile.getSex(), -52,
                0
        };
        // the last byte is the checksum of bytes 2 to 6
        command[7] = (byte) (command[2] + command[3] + command[4] + command[5] + command[6]);
        activity.bleConnector.writeCharacteristic(characteristic, command);
    }

    SendUnitCommandTask(HealthMeasureUIActivity activity, BluetoothGattCharacteristic characteristic) {
        this.activity = activity;
        this.characteristic = characteristic;
    }

    final HealthMeasureUIActivity activity;
    final BluetoothGattCharacteristic characteristic;
}
