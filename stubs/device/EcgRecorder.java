// Stand-in for a single-lead BLE ECG recorder named "DL-ECG191", for the Robolectric tests. Through
// Robolectric's Bluetooth shadows it does what the device and the Android stack do toward the app's
// ecglib BluetoothLeService: it advertises its name to the running scans, accepts the GATT
// connection, offers service 0000fff0 with the write characteristic fff1 and the notifying
// characteristic fff4 (with its 2902 descriptor), and once the app has enabled indications sends its
// trace in ecglib's plain sample format (EcgParser): a packet number byte, then 25 samples as
// little-endian int16 µV at 250 Hz, built from the waveform it is given (R waves at a beat rate).
package device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.UUID;

public final class EcgRecorder extends GattDevice {
	public static final String NAME = "DL-ECG191";
	static final int RATE = 250, PER_PACKET = 25;
	static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	/** One beat's shape from its R wave on (µV per sample): R wave, S dip, then a T wave. */
	static final short[] BEAT = {600, 1200, 600, 0, -150, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			60, 120, 180, 220, 240, 220, 180, 120, 60};

	long sample; // samples sent so far
	int packet;

	public EcgRecorder(String address) {
		super(NAME, address, FFF0, new BluetoothGattCharacteristic(NOTIFY,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
				BluetoothGattCharacteristic.PERMISSION_READ));
		service.addCharacteristic(new BluetoothGattCharacteristic(FFF1,
				BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		enable = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
		rssi = -55;
	}

	/** Sends some seconds of trace with R waves at the given beats per minute, as notifications. */
	public void record(double seconds, int bpm) {
		int period = RATE * 60 / bpm;
		for (int p = 0; p < seconds * RATE / PER_PACKET; p++) {
			byte[] value = new byte[1 + 2 * PER_PACKET];
			value[0] = (byte) packet++;
			for (int i = 0; i < PER_PACKET; i++, sample++) {
				int phase = (int) (sample % period);
				short v = phase < BEAT.length ? BEAT[phase] : 0;
				value[1 + 2 * i] = (byte) v;
				value[2 + 2 * i] = (byte) (v >> 8);
			}
			notifyApp(value);
		}
	}
}
