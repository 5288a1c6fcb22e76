/*
 * Carries out the activity's commands inside BluetoothClientService. It starts or cancels
 * discovery, connects to a selected device on a new ConnectThread, stops the socket thread and the
 * service, or writes AdapterHelper.data to the socket.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralvalix.app.ToastUtil;

final class ServiceControlReceiver extends BroadcastReceiver {
	private BluetoothClientService service;

	ServiceControlReceiver(BluetoothClientService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("ACTION_START_DISCOVERY".equals(action)) {
			ToastUtil.init();
			// Clearing the list here lets DiscoveryReceiver's end-of-scan check see only this
			// scan's devices. Discovery starts 1000 ms after the adapter is enabled.
			this.service.foundDevices.clear();
			AdapterHelper.enableAdapter();
			new Handler().postDelayed(new DiscoveryStartTask(this), 1000L);
		} else if ("ACTION_CANCEL_DISCOVERY".equals(action)) {
			if (BluetoothClientService.bluetoothAdapter != null)
				BluetoothClientService.bluetoothAdapter.cancelDiscovery();
		} else if ("ACTION_SELECTED_DEVICE".equals(action)) {
			BluetoothDevice selectedDevice = (BluetoothDevice) intent
					.getExtras().get("DEVICE");
			String logMsg = "connTrend device:" + selectedDevice;
			ToastUtil.init();
			this.service.connectThread = new ConnectThread(
					this.service.handler, selectedDevice);
			this.service.connectThread.start();
		} else if ("ACTION_STOP_SERVICE".equals(action)) {
			if (this.service.scanWorker != null)
				this.service.scanWorker.running = false;
			this.service.stopSelf();
		} else if ("ACTION_DATA_TO_SERVICE".equals(action)
				&& this.service.scanWorker != null) {
			// The last received packet is dropped before sending. Nothing is sent until a
			// connection has created scanWorker.
			this.service.receivedData = null;
			this.service.scanWorker.write2(AdapterHelper.data);
		}
	}
}
