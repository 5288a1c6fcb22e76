/*
 * Reports a lost Bluetooth connection with a short toast. After 100 ms it runs
 * ReconnectDelayRunnable for the same device.
 */
package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.widget.Toast;

final class DisconnectNotifier implements Runnable {
	final CloudBtbp owner;
    private final BluetoothDevice device;
    
    DisconnectNotifier(CloudBtbp activity, BluetoothDevice bluetoothdevice) {
        this.owner = activity;
        this.device = bluetoothdevice;
    }

    @Override
    public final void run() {
        Toast.makeText(owner, "蓝牙已经断开", Toast.LENGTH_SHORT).show();
        // new Handler() binds to the calling thread's Looper, so run must execute on a Looper
        // thread.
        new Handler().postDelayed(new ReconnectDelayRunnable(this, device), 100);
    }
}
