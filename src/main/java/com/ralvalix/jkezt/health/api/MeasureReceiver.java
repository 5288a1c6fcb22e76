/*
 * Turns broadcasts from the Bluetooth client service into calls on its MeasureActivity. For a
 * found device it auto-selects the first one whose name contains one of the substrings allowed for
 * the activity's measureType, using deviceSelected so that only one device is picked per search.
 * Connect success, error and disconnect reset deviceSelected and call the matching abstract
 * callback. Data actions unpack a serialized result from the extras and pass it to onDataReceived,
 * and any other action is ignored.
 */
package com.ralvalix.jkezt.health.api;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class MeasureReceiver extends BroadcastReceiver {

    final MeasureActivity activity;

    MeasureReceiver(MeasureActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"NewApi", "SimpleDateFormat"})
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Not-found and scan-started events are received but need no action here.
        if ("ACTION_NOT_FOUND_DEVICE".equals(action)) //no found device
            return;
        if ("ACTION_ACTION_DISCOVERY_STARTED".equals(action)) //started to scan device
            return;
        if ("ACTION_FOUND_DEVICE".equals(action)) { //device found
            // The DEVICE extra is stored before the null-name check, so foundDevice is updated
            // even for devices without a name.
            activity.foundDevice = (BluetoothDevice) intent.getExtras().get("DEVICE");
            String name = activity.foundDevice.getName();
            new StringBuilder().append("name:").append(name);
            // A device without a name cannot match any filter and is skipped.
            if (name == null) {
                return;
            }
            // Matching is by substring, so "Fmd Blood Pressure X" matches "Fmd Blood Pre". Setting
            // deviceSelected to 1 right after selectDevice makes later scan results in the same
            // search fall through.
            if (activity.measureType == HealthMeasureType.BTBPTYPE) {
                if (activity.deviceSelected == 0
                        && (activity.foundDevice.getName().contains("Fmd Blood Pre")
                        || activity.foundDevice.getName().contains("BT-BPM")
                        || activity.foundDevice.getName().contains("RBP"))) {
                    activity.selectDevice(activity.foundDevice);
                    activity.deviceSelected = 1;
                }
            } else if (activity.measureType == HealthMeasureType.BTBSTYPE) {
                if (activity.deviceSelected == 0
                        && (activity.foundDevice.getName().contains("Fmd Blood Sugar")
                        || activity.foundDevice.getName().contains("Sinocare")
                        || activity.foundDevice.getName().contains("YiCheng")
                        || activity.foundDevice.getName().contains("BT-BGM")
                        || activity.foundDevice.getName().contains("Carenovo"))) {
                    activity.selectDevice(activity.foundDevice);
                    activity.deviceSelected = 1;
                }
            } else if (activity.measureType == HealthMeasureType.BTSCALETYPE
                    || activity.measureType == HealthMeasureType.BTWEIGHTTYPE) {
                if (activity.deviceSelected == 0
                        && (activity.foundDevice.getName().contains("Fmd Human Scale")
                        || activity.foundDevice.getName().contains("Fmd Fat Scale"))) {
                    activity.selectDevice(activity.foundDevice);
                    activity.deviceSelected = 1;
                }
            } else if (activity.measureType == HealthMeasureType.BTALLTYPE) {
                if (activity.deviceSelected == 0
                        && (activity.foundDevice.getName().contains("Fmd Human Scale")
                        || activity.foundDevice.getName().contains("Fmd Fat Scale")
                        || activity.foundDevice.getName().contains("Fmd Blood Pre")
                        || activity.foundDevice.getName().contains("BT-BPM")
                        || activity.foundDevice.getName().contains("RBP")
                        || activity.foundDevice.getName().contains("Fmd Blood Sugar")
                        || activity.foundDevice.getName().contains("Sinocare")
                        || activity.foundDevice.getName().contains("YiCheng")
                        || activity.foundDevice.getName().contains("BT-BGM")
                        || activity.foundDevice.getName().contains("Carenovo")
                )) {
                    activity.selectDevice(activity.foundDevice);
                    activity.deviceSelected = 1;
                }
            }
            return;
        }
        if ("ACTION_CONNECT_SUCCESS".equals(action)) {
            // Success cancels the discovery timeout and clears deviceSelected so that a later
            // search can pick a device again.
            activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
            activity.deviceSelected = 0;
            activity.onConnected(activity.selectedDevice);
            return;
        }
        if ("ACTION_DATA_TO_BS".equals(action)) {
            // Each data action reads its own extra key. A missing key makes getSerializable return
            // null, which is passed on to onDataReceived as is.
            BTBsData data = (BTBsData) intent.getExtras().getSerializable("BSDATA");
            activity.onDataReceived(data);
            return;
        }
        if ("ACTION_DATA_TO_BP".equals(action)) {
            BTBpData data = (BTBpData) intent.getExtras().getSerializable("BPDATA");
            activity.onDataReceived(data);
            return;
        }
        if ("ACTION_DATA_TO_SCALE".equals(action)) {
            BtScaleData data = (BtScaleData) intent.getExtras().getSerializable("SCALEDATA");
            activity.onDataReceived(data);
            return;
        }
        if ("ACTION_CONNECT_ERROR".equals(action)) {
            activity.deviceSelected = 0;
            activity.onConnectError();
            activity.timeoutHandler.removeCallbacks(activity.timeoutTask);
            // Instead of starting a new scan, the same selectedDevice is sent to the service again
            // 2 seconds later.
            activity.delayHandler.postDelayed(new ReselectDeviceRunnable(this), 2000);
            return;
        }
        if ("ACTION_DISCONNECT".equals(action)) {
            activity.deviceSelected = 0;
            activity.onDisconnected();
            // The same device is broadcast to the service again right away after the disconnect
            // callback.
            activity.sendSelectedDevice();
            return;
        }
    }
}
