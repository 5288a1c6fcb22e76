// Base of the BLE device stand-ins for the Robolectric tests (BpMonitor, UaMeter, SwanScale, Thermometer, PulseOximeter,
// GlucoseMeter, CholMeter, FmdBpMonitor, EcgRecorder).
// Through Robolectric's Bluetooth shadows it does what a device and the Android stack do
// toward the app: it advertises its name to the app's running scans, accepts the app's GATT connection, offers
// a service with a notifying characteristic, and sends its frames as notifications once the app has enabled them.
// Once the app lets the link go (disconnects or closes it), it advertises again and accepts the app's next connection.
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

abstract class GattDevice {
	static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	static final UUID FFF0 = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"); // the service most of the devices offer instead
	static final UUID FFF1 = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"); // and its data (the ECG recorder's write) characteristic
	static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	final String name;
	final BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
	final BluetoothDevice device;
	final BluetoothGattService service;
	final BluetoothGattCharacteristic data;
	final Handler air = new Handler(Looper.getMainLooper());
	BluetoothGatt gatt;
	int answered; // the app's connection requests (connectGatt calls) the device has seen
	boolean legacyScan; // also answers the legacy BluetoothAdapter.startLeScan
	int rssi = -60;
	byte[] enable = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE; // what the app writes to CLIENT_CONFIG before the frames

	GattDevice(String name, String address) {
		this(name, address, SERVICE, DATA);
	}

	/** A device whose data characteristic dataUuid sits in the service serviceUuid. */
	GattDevice(String name, String address, UUID serviceUuid, UUID dataUuid) {
		this(name, address, serviceUuid, new BluetoothGattCharacteristic(dataUuid,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
				BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
	}

	/** The same with the sending characteristic given whole (other characteristics the subclass adds to service). */
	GattDevice(String name, String address, UUID serviceUuid, BluetoothGattCharacteristic data) {
		this.name = name;
		this.data = data;
		service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
		data.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(data);
	}

	/** Switches the device on: it advertises every 500 ms until the app connects, then accepts the connection. */
	public void powerOn() {
		answered = shadowOf(device).getBluetoothGatts().size(); // connections asked for while it was off go unanswered
		air.post(this::advertise);
	}

	public boolean isConnected() {
		return gatt != null;
	}

	/** The last bytes the app wrote to the device. */
	public byte[] lastWritten() {
		return shadowOf(gatt).getLatestWrittenBytes();
	}

	private void advertise() {
		List<BluetoothGatt> connections = shadowOf(device).getBluetoothGatts();
		if (connections.size() > answered) {
			answered = connections.size();
			gatt = connections.get(answered - 1);
			shadowOf(gatt).addDiscoverableService(service);
			shadowOf(gatt).allowCharacteristicNotification(data);
			shadowOf(gatt).notifyConnection(device.getAddress());
			air.postDelayed(this::hold, 500);
			return;
		}
		BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
		if (scanner != null) {
			byte[] local = name.getBytes(StandardCharsets.US_ASCII);
			byte[] record = new byte[5 + local.length];
			record[0] = 2; // flags: LE general discoverable, no BR/EDR
			record[1] = ScanRecord.DATA_TYPE_FLAGS;
			record[2] = 0x06;
			record[3] = (byte) (1 + local.length);
			record[4] = ScanRecord.DATA_TYPE_LOCAL_NAME_COMPLETE;
			System.arraycopy(local, 0, record, 5, local.length);
			ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
			for (ScanCallback scan : shadowOf(scanner).getScanCallbacks()) {
				scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
			}
		}
		if (legacyScan) {
			for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
				scan.onLeScan(device, rssi, new byte[0]);
			}
		}
		air.postDelayed(this::advertise, 500);
	}

	/** Keeps the link while the app holds it; once the app disconnects or closes it, advertises again. */
	private void hold() {
		if (shadowOf(gatt).isConnected()) {
			air.postDelayed(this::hold, 500);
			return;
		}
		gatt = null;
		advertise();
	}

	/** Sends a frame as the stack delivers a notification: only once the app has written the client config descriptor. */
	void notifyApp(byte[] value) {
		BluetoothGattDescriptor config = data.getDescriptor(CLIENT_CONFIG);
		if (gatt == null || !Arrays.equals(enable, config.getValue())) {
			throw new IllegalStateException("the app has not enabled notifications from " + name);
		}
		data.setValue(value);
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data, value);
	}

	/** The same, for a frame written as byte values. */
	void notifyApp(int... frame) {
		byte[] value = new byte[frame.length];
		for (int i = 0; i < frame.length; i++) {
			value[i] = (byte) frame[i];
		}
		notifyApp(value);
	}
}
