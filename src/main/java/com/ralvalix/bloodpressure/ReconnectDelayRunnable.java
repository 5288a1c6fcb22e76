package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothDevice;

final class ReconnectDelayRunnable implements Runnable {
	private DisconnectNotifier notifier;
    private final BluetoothDevice device;
    
    ReconnectDelayRunnable(DisconnectNotifier inotifier, BluetoothDevice bluetoothdevice) {
        this.notifier = inotifier;
        this.device = bluetoothdevice;
    }

    @Override
    public final void run() {
    	// Measuring is stopped before access$3800 is called with the same device.
    	notifier.owner.stopMeasuring();
        CloudBtbp.reconnect(notifier.owner, device);
    }
}
