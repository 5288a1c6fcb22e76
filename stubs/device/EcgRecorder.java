// Stand-in for a single-lead BLE ECG recorder named "DL-ECG191", for the Robolectric tests. Through
// Robolectric's Bluetooth shadows it does what the device and the Android stack do toward the app's
// ecglib BluetoothLeService: it advertises its name to the running scans, accepts the GATT
// connection, offers service 0000fff0 with the write characteristic fff1 and the notifying
// characteristic fff4 (with its 2902 descriptor), and once the app has enabled indications sends its
// trace in ecglib's plain sample format (EcgParser): a packet number byte, then 25 samples as
// little-endian int16 µV at 250 Hz, built from the waveform it is given (R waves at a beat rate).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

public final class EcgRecorder {
	public static final String NAME = "DL-ECG191";
	static final int RATE = 250, PER_PACKET = 25;
	static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	static final UUID NOTIFY = UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb");
	static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/** One beat's shape from its R wave on (µV per sample): R wave, S dip, then a T wave. */
	static final short[] BEAT = {600, 1200, 600, 0, -150, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			60, 120, 180, 220, 240, 220, 180, 120, 60};

	final BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
	final BluetoothDevice device;
	final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
	final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
			BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
	final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
			BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE,
			BluetoothGattCharacteristic.PERMISSION_READ);
	final Handler air = new Handler(Looper.getMainLooper());
	BluetoothGatt gatt;
	long sample; // samples sent so far
	int packet;

	public EcgRecorder(String address) {
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(NAME);
		notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(write);
		service.addCharacteristic(notify);
	}

	/** Switches the recorder on: it advertises every 500 ms until the app connects, then accepts the connection. */
	public void powerOn() {
		air.post(this::advertise);
	}

	public boolean isConnected() {
		return gatt != null;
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

	private void advertise() {
		List<BluetoothGatt> connections = shadowOf(device).getBluetoothGatts();
		if (!connections.isEmpty()) {
			accept(connections.get(connections.size() - 1));
			return;
		}
		BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
		if (scanner != null) {
			byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
			byte[] record = new byte[5 + name.length];
			record[0] = 2; // flags: LE general discoverable, no BR/EDR
			record[1] = ScanRecord.DATA_TYPE_FLAGS;
			record[2] = 0x06;
			record[3] = (byte) (1 + name.length);
			record[4] = ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE;
			System.arraycopy(name, 0, record, 5, name.length);
			ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -55, SystemClock.elapsedRealtimeNanos());
			for (ScanCallback scan : shadowOf(scanner).getScanCallbacks()) {
				scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
			}
		}
		air.postDelayed(this::advertise, 500);
	}

	private void accept(BluetoothGatt connection) {
		gatt = connection;
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).allowCharacteristicNotification(notify);
		shadowOf(gatt).notifyConnection(device.getAddress());
	}

	/** Sends a packet as the stack delivers a notification: only once the app has enabled indications. */
	private void notifyApp(byte[] value) {
		byte[] config = notify.getDescriptor(CLIENT_CONFIG).getValue();
		if (gatt == null || !Arrays.equals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, config)) {
			throw new IllegalStateException("the app has not enabled indications from " + NAME);
		}
		notify.setValue(value);
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, value);
	}
}
