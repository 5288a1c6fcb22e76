// Stand-in for a BLE blood-pressure monitor named "Bluetooth BP", for the Robolectric tests. Through
// Robolectric's Bluetooth shadows it does what the device and the Android stack do toward the app:
// it advertises its name to the app's running scans, accepts the app's GATT connection, offers a
// service with a notifying characteristic, and sends its frames as notifications once the app has
// enabled them: FD FD FB Phi Plo (cuff pressure), FD FD FC SYS DIA HR (result), FD FD FD C (error).
package device;

public final class BpMonitor extends GattDevice {
	public static final String NAME = "Bluetooth BP";

	public BpMonitor(String address) {
		super(NAME, address, FFF0, FFF1);
	}

	/** Cuff pressure frames, one per value (mmHg), as the cuff inflates. */
	public void inflate(int... pressures) {
		for (int p : pressures) {
			notifyApp(0xFD, 0xFD, 0xFB, p >> 8, p & 0xFF);
		}
	}

	public void result(int systolic, int diastolic, int pulse) {
		notifyApp(0xFD, 0xFD, 0xFC, systolic, diastolic, pulse);
	}

	public void error(int code) {
		notifyApp(0xFD, 0xFD, 0xFD, code);
	}
}
