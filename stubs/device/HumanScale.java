// Stand-in for a classic Bluetooth (SPP) scale, for the Robolectric tests: the weight scale "Fmd Human Scale" (the
// current version's service jkezt.bluetoothUtil.BluetoothClientService and the older version's
// bluetoothUtil.BluetoothClientService look it up by that name) or the older version's body-fat scale "Fmd Fat Scale".
// It does what the scale and the Android stack do toward the app: while the app's discovery runs it is reported found
// (BluetoothDevice.ACTION_FOUND), it accepts the RFCOMM link the app opens and sends its frames down it: the weight
// frame CE 00 00 00 Whi Wlo (0.1 kg) and the body-composition frame CF 00 00 00 Whi Wlo Bhi Blo F Mhi Mlo H Vhi Vlo
// Khi Klo (weight, bone and muscle in 0.1 kg, body fat as 0.1 kg of fat mass, water in %, visceral fat in 0.1, BMR in
// kcal). It keeps the bytes the app writes to it (the fat scale's user-data command). Robolectric keeps no list of the
// RFCOMM sockets an app opens, so the scale takes its end of the link from the app's reader thread (ConnectedThread
// in the current version, SocketThread in the older one).

package device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

public final class HumanScale {
	public static final String NAME = "Fmd Human Scale", FAT = "Fmd Fat Scale";

	final BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
	final BluetoothDevice device;
	final Handler air = new Handler(Looper.getMainLooper());
	boolean found;

	public HumanScale(String address) {
		this(address, NAME);
	}

	public HumanScale(String address, String name) {
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(name);
	}

	/** Switches the scale on: it answers each discovery the app starts, as the stack reports a device in range. */
	public void powerOn() {
		air.post(this::listen);
	}

	public boolean isConnected() {
		return link() != null;
	}

	/** A weighing: the weight frame. */
	public void weigh(double kg) throws IOException {
		int w = (int) Math.round(kg * 10);
		send(0xCE, 0, 0, 0, w >> 8, w & 0xFF);
	}

	/** A body-fat measurement: the body-composition frame (kg, kg, kg of fat, kg, %, visceral fat, kcal). */
	public void measure(double kg, double bone, double fatKg, double muscle, int water, double visceral, int bmr) throws IOException {
		int w = (int) Math.round(kg * 10), b = (int) Math.round(bone * 10), m = (int) Math.round(muscle * 10), v = (int) Math.round(visceral * 10);
		send(0xCF, 0, 0, 0, w >> 8, w & 0xFF, b >> 8, b & 0xFF, (int) Math.round(fatKg * 10), m >> 8, m & 0xFF, water, v >> 8, v & 0xFF, bmr >> 8, bmr & 0xFF);
	}

	/** The bytes the app has written to the scale. */
	public byte[] received() throws IOException {
		InputStream fromApp = shadowOf(link()).getOutputStreamSink();
		byte[] written = new byte[fromApp.available()];
		fromApp.read(written);
		return written;
	}

	private void listen() {
		if (adapter.isDiscovering() && !found) {
			found = true;
			Intent intent = new Intent(BluetoothDevice.ACTION_FOUND);
			intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
			RuntimeEnvironment.getApplication().sendBroadcast(intent);
		} else if (!adapter.isDiscovering()) {
			found = false;
		}
		air.postDelayed(this::listen, 500);
	}

	private void send(int... frame) throws IOException {
		BluetoothSocket socket = link();
		if (socket == null) {
			throw new IllegalStateException("the app has not connected to " + device.getName());
		}
		byte[] value = new byte[frame.length];
		for (int i = 0; i < frame.length; i++) {
			value[i] = (byte) frame[i];
		}
		OutputStream toApp = shadowOf(socket).getInputStreamFeeder();
		toApp.write(value);
		toApp.flush();
	}

	/** The RFCOMM socket to this scale the app's reader thread reads from, or null while it is not connected. */
	private BluetoothSocket link() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && (t.getClass().getName().equals("com.ralvalix.bluetoothUtil.SocketThread")
					|| t.getClass().getName().equals("com.ralvalix.jkezt.bluetoothUtil.ConnectedThread"))) {
				try {
					Field f = t.getClass().getDeclaredField("socket");
					f.setAccessible(true);
					BluetoothSocket socket = (BluetoothSocket) f.get(t);
					if (socket.getRemoteDevice().getAddress().equals(device.getAddress())) {
						return socket;
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}
}
