/*
 * Static holder for the default Bluetooth adapter, which is null where Bluetooth is unsupported
 * and so is checked before use. It also holds the standard Serial Port Profile UUID and the
 * outgoing bytes, which setData must store before a send.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;

public final class AdapterHelper {

	public static BluetoothAdapter adapter;
	public static UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	public static byte[] data;

	static {
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	public static void enableAdapter() {
		if (adapter != null && !adapter.isEnabled())
			adapter.enable();
	}

	public static void disableAdapter() {
		if (adapter != null)
			adapter.disable();
	}
	
	public static void setData(byte[] data) {
		AdapterHelper.data = data;
	}

}
