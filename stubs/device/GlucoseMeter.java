// Stand-in for a BLE glucose meter named "Fmd Blood Sugar", for the Robolectric tests. Through
// Robolectric's Bluetooth shadows it does what the device and the Android stack do toward the app:
// it advertises its name to the app's running scans (also the legacy startLeScan), accepts the app's GATT connection, offers a
// service with a notifying characteristic, and sends its frames as notifications once the app has
// enabled them. Every frame is FE 6A 75 5A A B C: B = 0xAA waiting for a strip, 0xBB strip in (drop
// blood), 5..1 the countdown, 0xEE an error; C = 0x88 marks the result, whose mg/dL value is A B.
package device;

public final class GlucoseMeter extends GattDevice {
	public static final String NAME = "Fmd Blood Sugar";

	public GlucoseMeter(String address) {
		super(NAME, address, FFF0, FFF1);
		legacyScan = true; // the older version's legacy LE scan
	}

	/** A strip is inserted: waiting for the strip, then "drop blood". */
	public void insertStrip() {
		notifyApp(0xFE, 0x6A, 0x75, 0x5A, 0x00, 0xAA, 0x00);
		notifyApp(0xFE, 0x6A, 0x75, 0x5A, 0x00, 0xBB, 0x00);
	}

	/** The countdown while measuring, from 5 down to 1. */
	public void countDown() {
		for (int s = 5; s >= 1; s--) {
			notifyApp(0xFE, 0x6A, 0x75, 0x5A, 0x00, s, 0x00);
		}
	}

	/** The result in mg/dL (the app shows mmol/L, mg/dL / 18). */
	public void result(int mgPerDl) {
		notifyApp(0xFE, 0x6A, 0x75, 0x5A, mgPerDl >> 8, mgPerDl & 0xFF, 0x88);
	}

	public void error() {
		notifyApp(0xFE, 0x6A, 0x75, 0x5A, 0x00, 0xEE, 0x00);
	}
}
