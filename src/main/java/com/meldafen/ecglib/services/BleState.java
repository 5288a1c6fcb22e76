/*
 * Process-wide static store for Bluetooth LE data: the scanned device list, a chosen address, a
 * connection state and notification flag, the write and notify characteristics, and two fixed
 * UUIDs. It also keeps a map from string keys to BleConnection objects.
 */
package com.meldafen.ecglib.services;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BleState {
    public static List scannedDevices = new ArrayList();
    public static String deviceAddress;
    public static int connectionState;
    public static boolean notificationEnabled;
    public static final UUID writeServiceUuid = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID descriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static BluetoothGattCharacteristic writeCharacteristic;
    public static BluetoothGattCharacteristic notifyCharacteristic;
    public static HashMap<String, BleConnection> attributes = new HashMap<>();
}
