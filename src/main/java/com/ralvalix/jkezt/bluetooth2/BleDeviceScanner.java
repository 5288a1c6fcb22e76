/*
 * Scans for a nearby Bluetooth health device whose advertised name fits the chosen measurement
 * type, and reports the first match. begin stores the activity and type, builds a GattWriter wired
 * to a DeviceScanCallback, asks the user to turn Bluetooth on if it is off, then prepares and
 * starts the scan. Each result reaches onScanResult through that callback. On a match, the name
 * and address are saved in GlobalConfig, the scan and timeout are stopped, and the listener is
 * told. If nothing matches within 30 seconds, ScanTimeoutTask stops the scan and reports null, so
 * the listener has to be set before a scan can finish.
 */
package com.ralvalix.jkezt.bluetooth2;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

public final class BleDeviceScanner {

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the scanner must be created
     * on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler();
    /**
     * The pending timeout is kept so a later startScan or a match can cancel this exact task.
     */
    Runnable timeoutTask;
    /**
     * This is replaced on each begin; ScanTimeoutTask reads it directly and does nothing while it
     * is null.
     */
    GattWriter bleManager = null;
    DeviceFoundListener listener = null;
    private Activity activity;
    /**
     * 0 until the first match, then 1, so later results are ignored, even after another begin,
     * until clearMatch starts a new measuring session.
     */
    private int deviceMatched = 0;

    private HealthMeasureType measureType;

    /**
     * Stops scanning and cancels the pending timeout before notifying, so the listener gets this
     * device and not a later null from the timeout.
     */
    private void onDeviceMatched(BluetoothDevice device) {
        new StringBuilder("found ").append(device.getName());
        GlobalConfig.deviceName = device.getName();
        GlobalConfig.deviceAddress = device.getAddress();
        bleManager.stopScan();
        handler.removeCallbacks(timeoutTask);
        listener.onDeviceFound(device);

    }

    /**
     * Restarts the 30-second deadline, removing any earlier task first so only one timeout is
     * outstanding; for example, calling this again at 10 s moves the deadline from 30 s to 40 s.
     */
    public final void startScan() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        timeoutTask = new ScanTimeoutTask(this);
        handler.postDelayed(timeoutTask, 30000L);
        GattWriter bleManager = this.bleManager;
        try {
            // API 21 and later use the newer scan path and older releases use the legacy one; a
            // failure here is only printed, so the timeout still fires and reports null.
            if (Build.VERSION.SDK_INT >= 21) {
                bleManager.startLollipopScan();
            } else {
                bleManager.startLegacyScan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the scan of an earlier GattWriter before replacing it, so results from the old one do
     * not keep arriving; the enable request is sent without waiting for the answer.
     */
    public final void begin(Activity activity, HealthMeasureType type) {
        this.activity = activity;
        measureType = type;
        if (bleManager != null) {
            bleManager.stopScan();
        }
        bleManager = new GattWriter(activity, new DeviceScanCallback(this));
        boolean enabled = bleManager.isBluetoothEnabled();
        if (!enabled) {
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            activity.startActivityForResult(intent, 1);
        }

        bleManager.prepareScan();
        startScan();
    }

    /**
     * Nameless devices are skipped because every type matches by case-sensitive substring of the
     * name, so "IR Thermo 01" matches under the temperature type and the all type but not under
     * the blood pressure type. The all-type branch keeps its own list, so a name meant to match in
     * both a single type and the all type must be added to both lists.
     */
    public final void onScanResult(BluetoothDevice device) {
        if (device.getName() == null)
            return;

        if (measureType == HealthMeasureType.BTBPTYPE) {
            if (deviceMatched == 0 && (device.getName().contains("Yuwell BloodPressure") || device.getName().contains("BT-BPM") || device.getName().contains("RBP") || device.getName().contains("eBlood-Pressure") || device.getName().contains("Bluetooth BP") || device.getName().contains("Jkez Blood Pre"))) {
                onDeviceMatched(device);
                deviceMatched = 1;
            }
        } else if (measureType == HealthMeasureType.BTBSTYPE) {
            if (deviceMatched == 0 && (device.getName().contains("Yuwell Glucose") || device.getName().contains("Fmd Blood Sugar") || device.getName().contains("Sinocare") || device.getName().contains("finltop") || device.getName().contains("BT-BGM") || device.getName().contains("Carenovo") || device.getName().contains("BeneCheck"))) {
                onDeviceMatched(device);
                deviceMatched = 1;
            }
        } else if (measureType == HealthMeasureType.BTSCALETYPE) {
            if (deviceMatched == 0 && (device.getName().contains("Fmd Fat Scale") || device.getName().contains("SENSSUN FAT") || device.getName().contains("SWAN"))) {
                onDeviceMatched(device);
                deviceMatched = 1;
            }
        } else if (measureType == HealthMeasureType.BTTEMPERATURETYPE) {
            if (deviceMatched == 0 && device.getName().contains("IR Thermo")) {
                onDeviceMatched(device);
                deviceMatched = 1;
            }
        } else if (measureType == HealthMeasureType.BTUATYPE) {
            if (deviceMatched == 0 && device.getName().contains("BeneCheck")) {
                onDeviceMatched(device);
                deviceMatched = 1;
            }
        } else if (measureType == HealthMeasureType.BTCHOLTYPE) {
            if (deviceMatched == 0 && (device.getName().contains("BeneCheck") ||device.getName().contains("CardioChek") ||device.getName().contains("CardioChek"))) {
                onDeviceMatched(device);
                deviceMatched = 1;
            }
        } else if (measureType == HealthMeasureType.BTSPO2HTYPE) {
            if (deviceMatched == 0 && device.getName().contains("POD")) {
                onDeviceMatched(device);
                deviceMatched = 1;
            }
        } else if (measureType == HealthMeasureType.BTALLTYPE) {
            if (deviceMatched == 0 && (device.getName().contains("Fmd Blood Pre") || device.getName().contains("Jkez Blood Pre") || device.getName().contains("Yuwell BloodPressure") || device.getName().contains("BT-BPM") || device.getName().contains("RBP") || device.getName().contains("eBlood-Pressure") || device.getName().contains("Bluetooth BP")
                                                                                    || device.getName().contains("Yuwell Glucose") || device.getName().contains("Fmd Blood Sugar") || device.getName().contains("Sinocare") || device.getName().contains("finltop") || device.getName().contains("BT-BGM") || device.getName().contains("Carenovo") || device.getName().contains("BeneCheck")
                                                                                    || device.getName().contains("ClinkBlood") || device.getName().contains("IR Thermo") || device.getName().contains("POD") || device.getName().contains("CardioChek") ||device.getName().contains("CardioChek") || device.getName().contains("SWAN")
            )) {
                onDeviceMatched(device);
                deviceMatched = 1;
            }
        }
    }

    public final void clearMatch() {
        deviceMatched = 0;
    }

    public final void setListener(DeviceFoundListener listener) {
        this.listener = listener;
    }

    /**
     * Changes which name list later results are checked against without restarting the scan.
     */
    public final void setMeasureType(HealthMeasureType type) {
        measureType = type;
    }
}
