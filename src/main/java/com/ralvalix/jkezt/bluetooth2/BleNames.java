/*
 * Maps the UUID strings of BleUuids constants to readable service and characteristic names for
 * logging. Both static tables are filled once, when the class loads, and a lookup that misses
 * returns the given string unchanged.
 */
package com.ralvalix.jkezt.bluetooth2;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志中显示的服务和特征值名称 (BleUuids 中的), 未知的显示 uuid 本身
 */
public final class BleNames {
	private static final Map<String, String> services = new HashMap<String, String>();
	private static final Map<String, String> characteristics = new HashMap<String, String>();

	static {
		services.put(BleUuids.VENDOR_SERVICE.toString(), "Vendor Service");
		characteristics.put(BleUuids.HEART_RATE_MEASUREMENT.toString(), "Heart Rate Measurement");
		characteristics.put(BleUuids.DEVICE_NAME.toString(), "Device Name");
		characteristics.put(BleUuids.MODEL_NUMBER.toString(), "Model Number");
		characteristics.put(BleUuids.SERIAL_NUMBER.toString(), "Serial Number");
		characteristics.put(BleUuids.SYSTEM_ID.toString(), "System ID");
		characteristics.put(BleUuids.BLOOD_PRESSURE_MEASUREMENT.toString(), "Blood Pressure Measurement");
		characteristics.put(BleUuids.TEMPERATURE_MEASUREMENT.toString(), "Temperature Measurement");
	}

	/**
	 * Keys are UUID.toString() forms, which are lowercase hex, so an uppercase UUID string finds
	 * no entry and comes back as it was passed in.
	 */
	public static String serviceName(String uuid) {
		String name = services.get(uuid);
		return name == null ? uuid : name;
	}

	public static String characteristicName(String uuid) {
		String name = characteristics.get(uuid);
		return name == null ? uuid : name;
	}
}
