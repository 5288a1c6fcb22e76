/*
 * Adapts BluetoothLeScanner results to the writer's ConnectionCallback. Each non-null single scan
 * result is forwarded as onDeviceScanned, while batch results and scan failures go only to the
 * ScanCallback base methods.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

final class LeScannerCallback extends ScanCallback {
    final GattWriter owner;

    LeScannerCallback(GattWriter writer) {
        this.owner = writer;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        if (result != null) {
            // A missing scan record is passed on as an empty array, so listeners get no null
            // record from this path.
            owner.callback.onDeviceScanned(result.getDevice(), result.getRssi(),
                    result.getScanRecord() != null ? result.getScanRecord().getBytes() : new byte[0]);
        }
    }

    @Override
    public final void onBatchScanResults(List results) {
        super.onBatchScanResults(results);
    }

    @Override
    public final void onScanFailed(int errorCode) {
        new StringBuilder("Ble scanning error :").append(errorCode).append(",please check this error code");
        super.onScanFailed(errorCode);
    }
}
