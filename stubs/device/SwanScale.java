// Stand-in for a BLE body-fat scale named "SWAN", for the Robolectric tests. Through Robolectric's
// Bluetooth shadows it does what the scale and the Android stack do toward the app: it advertises
// its name to the app's running scans, accepts the app's GATT connection, offers a service with a
// notifying characteristic, and once the app has enabled notifications sends one frame per measure,
// AC 02 FE item Vhi Vlo CB (item 0 weight, 1 body fat, 2 water, 4 BMR, 5 muscle, 8 bone; values in
// tenths, BMR whole), then the end frame AC 02 FE FC 00 00 CB.
package device;

public final class SwanScale extends GattDevice {
	public static final String NAME = "SWAN";

	public SwanScale(String address) {
		super(NAME, address, FFF0, FFF1);
	}

	/** One measurement: each measure in its frame, then the end frame. */
	public void measure(double weight, double fat, double water, int bmr, double muscle, double bone) {
		item(0, (int) Math.round(weight * 10));
		item(1, (int) Math.round(fat * 10));
		item(2, (int) Math.round(water * 10));
		item(4, bmr);
		item(5, (int) Math.round(muscle * 10));
		item(8, (int) Math.round(bone * 10));
		item(0xFC, 0);
	}

	private void item(int item, int value) {
		notifyApp(0xAC, 0x02, 0xFE, item, value >> 8, value & 0xFF, 0xCB);
	}
}
