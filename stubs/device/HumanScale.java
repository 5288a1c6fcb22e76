// Stand-in for a classic Bluetooth (SPP) weight scale named "Fmd Human Scale", for the Robolectric
// tests. It does what the scale and the Android stack do toward the app: while the app's discovery
// runs it is reported found (BluetoothDevice.ACTION_FOUND), it accepts the RFCOMM connection the
// app opens to it, and it sends its weight frame down that link: CE 00 00 00 Whi Wlo (0.1 kg).
// Robolectric keeps no list of the RFCOMM sockets an app opens, so the scale takes its end of the
// link from the app's connected-socket reader thread.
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
import java.io.OutputStream;
import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

public final class HumanScale {
	public static final String NAME = "Fmd Human Scale";

	final BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
	final BluetoothDevice device;
	final Handler air = new Handler(Looper.getMainLooper());
	boolean found;

	public HumanScale(String address) {
		device = adapter.getRemoteDevice(address);
		shadowOf(device).setName(NAME);
	}

	/** Switches the scale on: it answers each discovery the app starts, as the stack reports a device in range. */
	public void powerOn() {
		air.post(this::listen);
	}

	public boolean isConnected() {
		return link() != null;
	}

	/** A weighing: the weight frame, weight in 0.1 kg. */
	public void weigh(double kg) throws IOException {
		int w = (int) Math.round(kg * 10);
		send(0xCE, 0, 0, 0, w >> 8, w & 0xFF);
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
			throw new IllegalStateException("the app has not connected to " + NAME);
		}
		byte[] value = new byte[frame.length];
		for (int i = 0; i < frame.length; i++) {
			value[i] = (byte) frame[i];
		}
		OutputStream toApp = shadowOf(socket).getInputStreamFeeder();
		toApp.write(value);
		toApp.flush();
	}

	/** The RFCOMM socket the app reads from, or null while it is not connected. */
	private static BluetoothSocket link() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && t.getClass().getName().equals("com.ralvalix.jkezt.bluetoothUtil.ConnectedThread")) {
				try {
					Field f = t.getClass().getDeclaredField("socket");
					f.setAccessible(true);
					return (BluetoothSocket) f.get(t);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}
}
