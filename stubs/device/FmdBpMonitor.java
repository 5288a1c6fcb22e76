// Stand-in for the older version's BLE blood-pressure monitor named "Fmd Blood Pre", for the Robolectric
// tests. Through Robolectric's Bluetooth shadows it does what the device and the Android stack do toward the
// app: it answers the app's legacy LE scan (BluetoothAdapter.startLeScan) with its name, accepts the app's GATT
// connection, offers service FFF0 with characteristic FFF1 (notify and write), and, once the app has enabled
// notifications, sends the frames of a measurement started on the monitor: 04 FF B0 B3 (started),
// 06 FF B7 00 P 00 (cuff pressure P), 08 FF B8 00 SYS DIA HR (result), 05 FF B9 E (error E). It keeps what the
// app writes last to FFF1 (the stop command 04 FF A6 A9 after a result).
package device;

public final class FmdBpMonitor extends GattDevice {
	public static final String NAME = "Fmd Blood Pre";

	public FmdBpMonitor(String address) {
		super(NAME, address, FFF0, FFF1);
		legacyScan = true;
	}

	/** A measurement started on the monitor: started, cuff pressures, then the result. */
	public void measure(int sys, int dia, int hr) {
		notifyApp(0x04, 0xFF, 0xB0, 0xB3);
		for (int p = 40; p <= sys + 20; p += 60) {
			notifyApp(0x06, 0xFF, 0xB7, 0x00, p, 0x00);
		}
		notifyApp(0x08, 0xFF, 0xB8, 0x00, sys, dia, hr);
	}
}
