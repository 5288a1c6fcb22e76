// Stand-in for a BLE glucose meter named "Fmd Blood Sugar", for the Robolectric tests. Through
// Robolectric's Bluetooth shadows it does what the device and the Android stack do toward the app:
// it advertises its name to the app's running scans (also the legacy startLeScan), accepts the app's GATT connection, offers a
// service with a notifying characteristic, and sends its frames as notifications once the app has
// enabled them. Every frame is FE 6A 75 5A A B C: B = 0xAA waiting for a strip, 0xBB strip in (drop
// blood), 5..1 the countdown, 0xEE an error; C = 0x88 marks the result, whose mg/dL value is A B.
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

public final class GlucoseMeter {
	public static final String NAME = "Fmd Blood Sugar";
	static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
	static final UUID DATA = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
	static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	final BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
	final BluetoothDevice device;
	final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
	final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
			BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
			BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
	final Handler air = new Handler(Looper.getMainLooper());
	BluetoothGatt gatt;

	public GlucoseMeter(String address) {
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(NAME);
		data.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(data);
	}

	/** Switches the monitor on: it advertises every 500 ms until the app connects, then accepts the connection. */
	public void powerOn() {
		air.post(this::advertise);
	}

	public boolean isConnected() {
		return gatt != null;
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
			ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -60, SystemClock.elapsedRealtimeNanos());
			for (ScanCallback scan : shadowOf(scanner).getScanCallbacks()) {
				scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
			}
		}
		for (BluetoothAdapter.LeScanCallback scan : new java.util.ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
			scan.onLeScan(device, -60, new byte[0]); // the older version's legacy LE scan
		}
		air.postDelayed(this::advertise, 500);
	}

	private void accept(BluetoothGatt connection) {
		gatt = connection;
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).allowCharacteristicNotification(data);
		shadowOf(gatt).notifyConnection(device.getAddress());
	}

	/** Sends a frame as the stack delivers a notification: only once the app has written the client config descriptor. */
	private void notifyApp(int... frame) {
		BluetoothGattDescriptor config = data.getDescriptor(CLIENT_CONFIG);
		if (gatt == null || !Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue())) {
			throw new IllegalStateException("the app has not enabled notifications from " + NAME);
		}
		byte[] value = new byte[frame.length];
		for (int i = 0; i < frame.length; i++) {
			value[i] = (byte) frame[i];
		}
		data.setValue(value);
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data, value);
	}
}
