/*
 * Passes every scan result to BleScanning.handleDevice, ignoring signal strength and scan record.
 */
package com.ralvalix.bluetooth.ble;

import android.bluetooth.BluetoothDevice;

final class BleScanCallback extends BleEventAdapter {
	private BleScanning scanner;	
	
	BleScanCallback(BleScanning scanner) {
		this.scanner = scanner;
	} 
	
	@Override
	public final void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
		scanner.handleDevice(device);
	}
}
