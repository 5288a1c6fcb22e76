/*
 * Relays the system's discovery broadcasts from the service to the activity under the app's own
 * action names. Each found device is kept in the service's foundDevices and forwarded. When
 * discovery finishes, ACTION_NOT_FOUND_DEVICE is sent if the list is empty. It is also sent if the
 * adapter has stopped discovering and no named device is on the name list chosen by
 * AppState.syncState.
 */
package com.ralvalix.bluetoothUtil;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvalix.app.AppState;
import com.ralvalix.app.ToastUtil;

final class DiscoveryReceiver extends BroadcastReceiver {
	private BluetoothClientService service;

	DiscoveryReceiver(BluetoothClientService service) {
		this.service = service;
	}

	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.bluetooth.adapter.action.DISCOVERY_STARTED"
				.equals(action)) {
			// 搜索状态开始广播
			ToastUtil.init();
			Intent discoveryIntent = new Intent("ACTION_ACTION_DISCOVERY_STARTED");
			this.service.sendBroadcast(discoveryIntent);
		} else if ("android.bluetooth.device.action.FOUND".equals(action)) {
			// 搜索到设备广播
			ToastUtil.init();
			BluetoothDevice foundDevice = (BluetoothDevice) intent
					.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
			// ServiceControlReceiver clears foundDevices at each ACTION_START_DISCOVERY, so it
			// holds only the current scan's results.
			this.service.foundDevices.add(foundDevice);
			Intent broadcastIntent = new Intent("ACTION_FOUND_DEVICE");
			broadcastIntent.putExtra("DEVICE", foundDevice);
			this.service.sendBroadcast(broadcastIntent);
		} else if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) {
			// 搜索结束广播
			ToastUtil.init();
			if (this.service.foundDevices.isEmpty()) {
				ToastUtil.init();
				Intent noDeviceIntent = new Intent("ACTION_NOT_FOUND_DEVICE");
				this.service.sendBroadcast(noDeviceIntent);
			} else {
				boolean isDiscovering = false;
				if (BluetoothClientService.bluetoothAdapter != null)
					isDiscovering = BluetoothClientService.bluetoothAdapter
							.isDiscovering();
				if (!isDiscovering) {
					int matchCount = 0;
					for (int i = 0; i < this.service.foundDevices.size(); i++) {
						BluetoothDevice device = (BluetoothDevice) this.service.foundDevices
								.get(i);
						String deviceName = device.getName();
						if (deviceName != null) {
							// syncState 0 or 1 picks scaleNames, 2 picks bloodPressureNames and 3
							// picks bloodSugarNames. Any other value leaves deviceNames as it was.
							if (AppState.syncState == 0
									|| 1 == AppState.syncState) 
								this.service.deviceNames = this.service.scaleNames;
							else if (2 == AppState.syncState) 
								this.service.deviceNames = this.service.bloodPressureNames;
							else if (3 == AppState.syncState) 
								this.service.deviceNames = this.service.bloodSugarNames;
							
							if (!this.service.containsName(deviceName,
									this.service.deviceNames))
								matchCount++;
						} else
							matchCount++;
					}
					// matchCount counts devices that have no name or whose name containsName
					// rejects, so equality means none matched. For example, three found devices,
					// one nameless and two unlisted, give 3 == 3.
					if (matchCount == this.service.foundDevices.size()) {
						Intent notFoundIntent = new Intent(
								"ACTION_NOT_FOUND_DEVICE");
						this.service.sendBroadcast(notFoundIntent);
					}
				}
				String logMsg = "bDiscover " + isDiscovering;
				ToastUtil.init();
			}
		}
	}
}
