// Stand-in for a BLE uric acid meter named "BeneCheck UA", for the Robolectric tests. Through
// Robolectric's Bluetooth shadows it does what the device and the Android stack do toward the app:
// it advertises its name to the app's running scans, accepts the app's GATT connection, offers a
// service with a notifying characteristic, and sends a reading as a notification once the app has
// enabled them: 24 51 Mlo E|Mhi CS, 0x51 ('Q') marking uric acid, the value being the 12-bit
// mantissa M times 10^(E-13) mmol/L (E = 11: hundredths), CS the sum of the bytes before it.
package device;

public final class UaMeter extends GattDevice {
	public static final String NAME = "BeneCheck UA";

	public UaMeter(String address) {
		super(NAME, address, FFF0, FFF1);
	}

	/** A finished strip reading in mmol/L (two decimals), as the meter sends it. */
	public void result(float mmolPerL) {
		int m = Math.round(mmolPerL * 100);
		int lo = m & 0xFF, hi = (11 << 4) | (m >> 8);
		notifyApp(0x24, 0x51, lo, hi, (0x24 + 0x51 + lo + hi) & 0xFF);
	}
}
