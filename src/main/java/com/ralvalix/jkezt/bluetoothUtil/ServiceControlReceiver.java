/*
 * Carries out the UI's control broadcasts against the service. It starts or cancels discovery,
 * connects to a chosen device, stops the service, or writes staged bytes to the connected device.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * 与控制广播Receiver
 */
final class ServiceControlReceiver extends BroadcastReceiver {
	final BluetoothClientService service;

	ServiceControlReceiver(BluetoothClientService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothConfig.ACTION_START_DISCOVERY.equals(action)) {
			// The list is cleared first, so the end-of-discovery check only counts devices from
			// this search.
			service.discoveredDevices.clear();
			BluetoothConfig.enableAdapter();
			// The Handler is bound to the thread running this receiver. The one-second delay gives
			// the adapter time to come on after the enable request.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					//开始搜索设备
					BluetoothClientService.adapter.startDiscovery();
				}
			}, 1000);
		} else if (BluetoothConfig.ACTION_CANCEL_DISCOVERY.equals(action)) {
			if(BluetoothClientService.adapter != null) {
				BluetoothClientService.adapter.cancelDiscovery();
			}
		} else if (BluetoothConfig.ACTION_SELECTED_DEVICE.equals(action)) {
			// The device arrives under the same "DEVICE" key that DiscoveryReceiver puts on
			// ACTION_FOUND_DEVICE.
			BluetoothDevice device=(BluetoothDevice) intent.getExtras().get("DEVICE");
			new StringBuilder("connTrend device:").append(device);
			
			// The result of the connect comes back asynchronously to serviceHandler as CON_SUCCESS
			// or CON_ERROR.
			service.connectThread = new ConnectThread(service.serviceHandler,device);
			service.connectThread.start();
		} else if (BluetoothConfig.ACTION_STOP_SERVICE.equals(action)) {
			if (service.connectedThread != null) {
				service.connectedThread.running = false;
			}
			// stopSelf leads to onDestroy, which unregisters this receiver.
			service.stopSelf();
		} else if (BluetoothConfig.ACTION_DATA_TO_SERVICE.equals(action)) {
			if (service.connectedThread != null) {
				service.receivedData = null;
				// The payload is whatever BluetoothConfig.setData last stored. Before CON_SUCCESS
				// there is no connected thread, and nothing is sent.
				service.connectedThread.write2( BluetoothConfig.data);
			}
		}
	}
}
