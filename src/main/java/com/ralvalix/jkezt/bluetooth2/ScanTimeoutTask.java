/*
 * Ends a scan that found nothing within the scanner's 30-second window. It stops scanning, tells
 * the listener with null, then removes the scanner's current timeout from the handler.
 */
package com.ralvalix.jkezt.bluetooth2;

final class ScanTimeoutTask implements Runnable {
    ScanTimeoutTask(BleDeviceScanner bleDeviceScanner) {
        this.owner = bleDeviceScanner;
    }

    final BleDeviceScanner owner;

    @Override
    public final void run() {
        if (owner.bleManager == null)
            return;
        owner.bleManager.stopScan();
        owner.listener.onDeviceFound(null);
        owner.handler.removeCallbacks(owner.timeoutTask);
    }
}
