/*
 * Receives a scan's outcome: the matched device, or null after the 30-second timeout.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.bluetooth.BluetoothDevice;

public interface DeviceFoundListener {
    void onDeviceFound(BluetoothDevice device);
}
