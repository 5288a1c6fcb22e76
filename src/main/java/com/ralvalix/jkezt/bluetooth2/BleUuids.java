/*
 * Collects the UUIDs of Bluetooth GATT characteristics as shared constants. All but the last are
 * 16-bit assigned numbers placed in the Bluetooth base UUID, for example 0x2A35 for blood pressure
 * measurement and 0x2A1C for temperature measurement. VENDOR_SERVICE does not use that base.
 */
package com.ralvalix.jkezt.bluetooth2;

import java.util.UUID;

public final class BleUuids {

    public static final UUID HEART_RATE_MEASUREMENT = UUID
            .fromString("00002a37-0000-1000-8000-00805f9b34fb");

    public static final UUID DEVICE_NAME = UUID
            .fromString("00002a00-0000-1000-8000-00805f9b34fb");

    public static final UUID MODEL_NUMBER = UUID
            .fromString("00002a24-0000-1000-8000-00805f9b34fb");

    public static final UUID SERIAL_NUMBER = UUID
            .fromString("00002a25-0000-1000-8000-00805f9b34fb");

    public static final UUID SYSTEM_ID = UUID
            .fromString("00002a23-0000-1000-8000-00805f9b34fb");

    public static final UUID BLOOD_PRESSURE_MEASUREMENT = UUID
            .fromString("00002a35-0000-1000-8000-00805f9b34fb");

    public static final UUID TEMPERATURE_MEASUREMENT = UUID
            .fromString("00002a1c-0000-1000-8000-00805f9b34fb");
    public static final UUID VENDOR_SERVICE = UUID
            .fromString("0000fec8-feba-f1f1-99c0-7e0ce07d0c03");

}
