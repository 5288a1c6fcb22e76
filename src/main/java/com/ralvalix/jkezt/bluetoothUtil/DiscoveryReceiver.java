/*
 * Turns adapter discovery events into app broadcasts: it relays the start, records and forwards
 * each found device, and at the end checks whether any relevant device was seen. A device counts
 * as relevant when its name contains one entry of a name list chosen from GlobalConfig.statusCode.
 * ACTION_NOT_FOUND_DEVICE is sent when nothing was found or nothing matched. Found devices
 * accumulate in service.discoveredDevices, which ServiceControlReceiver clears when it starts a
 * new search.
 */
package com.ralvalix.jkezt.bluetoothUtil;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvalix.jkezt.config.GlobalConfig;

/**
 * 与蓝牙discover的广播接收器
 */
final class DiscoveryReceiver extends BroadcastReceiver {
	final BluetoothClientService service;


	DiscoveryReceiver(BluetoothClientService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
			Intent i = new Intent("ACTION_ACTION_DISCOVERY_STARTED");
			service.sendBroadcast(i);
		} else if (BluetoothDevice.ACTION_FOUND.equals(action)) {//寻找到了设备
			BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			
			// Devices are added without a duplicate check. Each entry is counted once in the final
			// tally, so the size comparison below still holds.
			service.discoveredDevices.add(device);
			
			Intent i = new Intent("ACTION_FOUND_DEVICE");
			// The UI is expected to send this same "DEVICE" extra back with
			// ACTION_SELECTED_DEVICE.
			i.putExtra("DEVICE", device);
			service.sendBroadcast(i);
		} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			/** 没发现设备则发送未找到设备广播 */
			if (service.discoveredDevices.isEmpty()) {
				Intent ii = new Intent("ACTION_NOT_FOUND_DEVICE");
				service.sendBroadcast(ii);
				
			}else {
				
				boolean bDiscover = false;
	            if (BluetoothClientService.adapter != null)
	            	bDiscover = BluetoothClientService.adapter.isDiscovering();
				// Names are checked only once the adapter reports that discovery is no longer
				// running.
				if (!bDiscover){
					int noFind=0;
					for(int i=0; i<service.discoveredDevices.size(); i++) {
						BluetoothDevice deviceSearch = (BluetoothDevice) service.discoveredDevices.get(i);
						String name = deviceSearch.getName();
						if ( name != null ) {
							// 按当前状态码选择要匹配的设备名
							boolean contain=false;
							// Status 0 or 1 selects the scale names, 2 blood pressure, 3 blood
							// sugar and 4 all of them. For any other value, matchingNames keeps
							// whatever an earlier pass set.
							if(0==GlobalConfig.statusCode ||1==GlobalConfig.statusCode ){
								service.matchingNames=service.scaleNames;
							}else if(2==GlobalConfig.statusCode){
								service.matchingNames=service.bloodPressureNames;
							}else if(3==GlobalConfig.statusCode){
								service.matchingNames=service.bloodSugarNames;
							}else if(4==GlobalConfig.statusCode){
								service.matchingNames=service.allDeviceNames;
							}
							
							// Matching is by substring, so a name only needs to contain a list
							// entry.
							for(int j=0;j<service.matchingNames.length;j++){
								if(name.contains(service.matchingNames[j])){
									contain=true;
									break;
								}
							}
							
							if (!contain)
								noFind++;
						} else {
							noFind++;
						}
					}
					
					// Example: three devices are found, one unnamed and two with no matching
					// substring, so noFind is 3, equal to the size, and the not-found broadcast
					// goes out. If one of them matched, noFind would be 2 and nothing would be
					// sent. Success is signalled only by the earlier ACTION_FOUND_DEVICE intents.
					if (noFind == service.discoveredDevices.size()) {
						Intent ii = new Intent("ACTION_NOT_FOUND_DEVICE");
						service.sendBroadcast(ii);
		            }                	
	                
				}
					
				new StringBuilder().append("bDiscover ").append(bDiscover);

				
			}
		}
	}
}
