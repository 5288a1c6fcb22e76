/*
 * Carries out the delayed reconnect step after a disconnect. It reaches owner through the
 * DisconnectNotifier and uses the device captured when the disconnect was reported.
 */
package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothDevice;

final class ReconnectDelayRunnable implements Runnable {
	private DisconnectNotifier notifier;
    private final BluetoothDevice device;
    
    ReconnectDelayRunnable(DisconnectNotifier disconnectNotifier, BluetoothDevice bluetoothdevice) {
        this.notifier = disconnectNotifier;
        this.device = bluetoothdevice;
    }

    @Override
    public final void run() {
    	// Measuring is stopped before CloudBtbp.reconnect is called with the same device.
    	notifier.owner.stopMeasuring();
        CloudBtbp.reconnect(notifier.owner, device);
    }
}
