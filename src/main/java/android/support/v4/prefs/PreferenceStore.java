/*
 * Keeps pins in a static in-memory map keyed by address, so a repeated address replaces its
 * earlier pin.
 */
package android.support.v4.prefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 按设备地址记下蓝牙配对码 (旧版的 android.support.v4.c.a_2.b(地址, 配对码) 同此).
 */
public final class PreferenceStore {
	static final Map<String, String> pins = new HashMap<String, String>();

	public static void savePin(String address, String pin) {
		pins.put(address, pin);
	}
}
