package com.ralvalix.bluetooth.ble;

import java.util.UUID;

/**
 * 此类包含由 <b>Bluetooth Standard</b> 定义的 <i>GATT</i> 特征的 UUID.
 */
public final class GattUuids {
	
	/**
	 * 心率测量特征.<br>
	 * SERVICE : 180D Heart Rate Service<br>
	 * <br>
	 * PROPERTY: NOTIFY
	 */
	public static final UUID HEART_RATE_MEASUREMENT = UUID
			.fromString("00002a37-0000-1000-8000-00805f9b34fb");

	/**
	 * Model 号字符串特征.<br>
	 * SERVICE : 180A Device Information Service<br>
	 * <br>
	 * PROPERTY: READ
	 */
	public static final UUID MODEL_NUMBER = UUID
			.fromString("00002a24-0000-1000-8000-00805f9b34fb");

	/**
	 * 固件修订特征.<br>
	 * SERVICE : 180A Device Information Service<br>
	 * <br>
	 * PROPERTY: READ
	 */
	public static final UUID FIRMWARE_REVISION = UUID
			.fromString("00002a26-0000-1000-8000-00805f9b34fb");

	/**
	 * 外观特征.<br>
	 * SERVICE : 1800 Generic Access Profile<br>
	 * <br>
	 * 属性: READ
	 */
	public static final UUID APPEARANCE = UUID
			.fromString("00002a01-0000-1000-8000-00805f9b34fb");

	/**
	 * 身体传感器位置特征.<br>
	 * SERVICE : 180D Heart Rate Service<br>
	 * <br>
	 * PROPERTY: READ<br>
	 * <br>
	 * Related codes:<br>
	 * 00 - Other<br>
	 * 01 - Chest<br>
	 * 02 - Wrist<br>
	 * 03 - Finger<br>
	 * 04 - Hand<br>
	 * 05 - Ear Lobe<br>
	 * 06 - Foot<br>
	 * 07-FF - Reserved
	 */
	public static final UUID BODY_SENSOR_LOCATION = UUID
			.fromString("00002a38-0000-1000-8000-00805f9b34fb");

	/**
	 * 电池等级特征.<br>
	 * SERVICE : 180F Battery Service<br>
	 * <br>
	 * PROPERTY: READ
	 */
	public static final UUID BATTERY_LEVEL = UUID
			.fromString("00002a19-0000-1000-8000-00805f9b34fb");
}
