// Stand-in for a BLE pulse oximeter named "POD" (the name the app's scan accepts for SpO2), for the Robolectric
// tests; the BLE side is GattDevice's. Each reading is a frame as the app's Spo2Parser reads it:
// AA 55 0F 08 01 SpO2 PRlo PRhi PI(tenths) status signal checksum (status 0: probe in place).
package device;

public final class PulseOximeter extends GattDevice {
	public static final String NAME = "POD";

	public PulseOximeter(String address) {
		super(NAME, address);
	}

	/** One reading: SpO2 (%), pulse rate (bpm) and perfusion index in tenths. */
	public void reading(int spo2, int pulse, int piTenths) {
		byte[] frame = { (byte) 0xAA, 0x55, 0x0F, 0x08, 0x01, (byte) spo2, (byte) pulse, (byte) (pulse >> 8), (byte) piTenths, 0x00, 0x1F, 0 };
		int sum = 0;
		for (int i = 0; i < frame.length - 1; i++) {
			sum += frame[i];
		}
		frame[frame.length - 1] = (byte) sum;
		notifyApp(frame);
	}
}
