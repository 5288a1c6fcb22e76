// Stand-in for the older version's BLE blood-pressure monitor named "Fmd Blood Pre", for the Robolectric
// tests. Through Robolectric's Bluetooth shadows it does what the device and the Android stack do toward the
// app: it answers the app's legacy LE scan (BluetoothAdapter.startLeScan) with its name, accepts the app's GATT
// connection, offers service FFF0 with characteristic FFF1 (notify and write), and, once the app has enabled
// notifications, sends the frames of a measurement started on the monitor: 04 FF B0 B3 (started),
// 06 FF B7 00 P 00 (cuff pressure P), 08 FF B8 00 SYS DIA HR (result), 05 FF B9 E (error E). It keeps what the
// app writes last to FFF1 (the stop command 04 FF A6 A9 after a result).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;

public final class FmdBpMonitor {
	public static final String NAME = "Fmd Blood Pre";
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

	public FmdBpMonitor(String address) {
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(NAME);
		data.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(data);
	}

	/** Switches the monitor on: it answers the legacy LE scans every 500 ms until the app connects. */
	public void powerOn() {
		air.post(this::advertise);
	}

	public boolean isConnected() {
		return gatt != null;
	}

	/** The last bytes the app wrote to the monitor. */
	public byte[] lastWritten() {
		return shadowOf(gatt).getLatestWrittenBytes();
	}

	/** A measurement started on the monitor: started, cuff pressures, then the result. */
	public void measure(int sys, int dia, int hr) {
		notifyApp(0x04, 0xFF, 0xB0, 0xB3);
		for (int p = 40; p <= sys + 20; p += 60) {
			notifyApp(0x06, 0xFF, 0xB7, 0x00, p, 0x00);
		}
		notifyApp(0x08, 0xFF, 0xB8, 0x00, sys, dia, hr);
	}

	private void advertise() {
		List<BluetoothGatt> connections = shadowOf(device).getBluetoothGatts();
		if (!connections.isEmpty()) {
			gatt = connections.get(connections.size() - 1);
			shadowOf(gatt).addDiscoverableService(service);
			shadowOf(gatt).allowCharacteristicNotification(data);
			shadowOf(gatt).notifyConnection(device.getAddress());
			return;
		}
		for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
			scan.onLeScan(device, -60, new byte[0]);
		}
		air.postDelayed(this::advertise, 500);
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
