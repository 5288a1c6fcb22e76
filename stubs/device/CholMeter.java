// Stand-in for a BLE blood lipid meter named "CardioChek", for the Robolectric tests. Through
// Robolectric's Bluetooth shadows it advertises its name to the app's running scans, accepts the
// app's GATT connection, offers a service with a notifying characteristic, and once the app has
// enabled notifications sends its text report: fields such as "CHOL    :  5.18 mmol/L" (total
// cholesterol, HDL, triglycerides, calculated LDL, TC/HDL ratio) separated by CR, in 20-byte
// notifications, ended by an 18-byte packet whose last bytes are '"', LF, LF, 'N', LF.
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
import java.util.Locale;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

public final class CholMeter {
	public static final String NAME = "CardioChek";
	static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	final BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
	final BluetoothDevice device;
	final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
	final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
			BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
			BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
	final Handler air = new Handler(Looper.getMainLooper());
	BluetoothGatt gatt;

	public CholMeter(String address) {
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(NAME);
		data.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(data);
	}

	/** Switches the meter on: it advertises every 500 ms until the app connects, then accepts the connection. */
	public void powerOn() {
		air.post(this::advertise);
	}

	public boolean isConnected() {
		return gatt != null;
	}

	/** Sends a test result in mmol/L; the ratio is the meter's own TC/HDL. */
	public void result(float tc, float hdl, float ldl, float tg) {
		report(field("CHOL    ", tc) + field("HDL CHOL", hdl) + field("TRIG    ", tg) + field("CALC LDL", ldl)
				+ String.format(Locale.US, "\r\"TC/HDL  :%6.2f\"", tc / hdl));
	}

	/** Sends a report whose total cholesterol is above the meter's range (">10.36"). */
	public void tooHigh(float hdl) {
		report("\r\"CHOL    :>10.36 mmol/L\"" + field("HDL CHOL", hdl) + "\r\"TRIG    :   ---    \"\r\"CALC LDL:   ---    \"");
	}

	private static String field(String name, float value) {
		return String.format(Locale.US, "\r\"%s:%6.2f mmol/L\"", name, value);
	}

	/** The report in 20-byte notifications, then the closing packet (its 14 text bytes are the test lot line). */
	private void report(String text) {
		byte[] body = text.getBytes(StandardCharsets.US_ASCII);
		for (int i = 0; i < body.length; i += 20) {
			notifyApp(Arrays.copyOfRange(body, i, Math.min(body.length, i + 20)));
		}
		notifyApp("\"LOT 0001 ID:\"\n\nN\n".getBytes(StandardCharsets.US_ASCII));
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
		air.postDelayed(this::advertise, 500);
	}

	private void accept(BluetoothGatt connection) {
		gatt = connection;
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).allowCharacteristicNotification(data);
		shadowOf(gatt).notifyConnection(device.getAddress());
	}

	/** Sends a packet as the stack delivers a notification: only once the app has written the client config descriptor. */
	private void notifyApp(byte[] value) {
		BluetoothGattDescriptor config = data.getDescriptor(CLIENT_CONFIG);
		if (gatt == null || !Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue())) {
			throw new IllegalStateException("the app has not enabled notifications from " + NAME);
		}
		data.setValue(value);
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data, value);
	}
}
