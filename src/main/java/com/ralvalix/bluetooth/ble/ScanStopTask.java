/*
 * Runnable that runs only when a scanner exists: it stops the scan, calls the listener with null
 * to show scanning has ended, and removes any pending timeoutTask from the handler.
 */
package com.ralvalix.bluetooth.ble;

import com.ralvalix.app.ToastUtil;

/**
 * 扫描断开任务
 */
final class ScanStopTask implements Runnable {
	private BleScanning scanning;

	ScanStopTask(BleScanning bleScanner) {
		scanning = bleScanner;
	}

	@Override
	public final void run() {
		if (scanning.scanner != null) {
			scanning.scanner.stopScan();

			scanning.listener.onDeviceFound(null);
			ToastUtil.init();
			scanning.handler.removeCallbacks(scanning.timeoutTask);
		}
	}
}
