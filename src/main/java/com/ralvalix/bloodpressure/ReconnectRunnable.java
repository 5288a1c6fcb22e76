package com.ralvalix.bloodpressure;

import android.bluetooth.BluetoothDevice;

final class ReconnectRunnable implements Runnable {
    private CloudBtbp owner;
    private final BluetoothDevice device;

    ReconnectRunnable(CloudBtbp activity, BluetoothDevice bluetoothdevice) {
        this.owner = activity;
        this.device = bluetoothdevice;
    }

    @Override
    public final void run() {
    	// The current connection is closed first, so CloudBtbp.reconnect starts from a closed manager.
    	owner.bleManager.close();
    	CloudBtbp.reconnect(owner, device);
    }
}
