// Robolectric shadow of BluetoothGatt for the tests (set in robolectric.properties): the Android stack's part of
// a link's end. As on Android, the app hears that its disconnect() took effect later, on the main looper, and
// not at all once it has closed the client (close() unregisters its callback); all else is Robolectric's shadow.
package device;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothGatt;

@Implements(BluetoothGatt.class)
public class GattStack extends ShadowBluetoothGatt {
	@Implementation
	@Override
	protected void disconnect() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!isClosed()) {
				super.disconnect();
			}
		});
	}
}
