/*
 * Walks the characteristics found during service discovery and binds them to the activity by
 * pairing UUID substrings with the configured device name. A match in the first condition sets the
 * primary characteristic and signals readiness. A match in the second chain sets the secondary
 * characteristic and starts the setup that device needs, such as notifications, a read, a write or
 * a delayed command. The two checks are independent, so one characteristic can fill both roles.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import com.ralvalix.jkezt.config.GlobalConfig;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class ServiceDiscoveryTask
        implements Runnable {
    /**
     * The raw list must hold only BluetoothGattCharacteristic objects, because the loop casts
     * every element.
     */
    ServiceDiscoveryTask(HealthMeasureUIActivity activity, List characteristics) {
        this.activity = activity;
        this.characteristics = characteristics;
    }

    @Override
    public final void run() {
        UUID uuid;
        // Every characteristic is tested, and later matches overwrite fields set by earlier ones,
        // so the last matching characteristic wins.
        for (Iterator iterator = characteristics.iterator(); iterator.hasNext(); ) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) iterator.next();
            uuid = characteristic.getUuid();
            (new StringBuilder("uuid ")).append(uuid);
            // Each clause pairs a UUID substring with a device-name substring, and any one true
            // clause selects this characteristic as primary.
            if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("Yuwell BloodPressure") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("eBlood-Pressure") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("Bluetooth BP") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("Fmd Blood Sugar") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("Sinocare") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("BeneCheck") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("YiCheng") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("Carenovo") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("IR Thermo") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("SWAN") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("CardioChek") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("CardioChek") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("SENSSUN FAT")) {
                activity.primaryCharacteristic = characteristic;
                // onConnectReady runs on every match, so it can fire more than once when several
                // characteristics match.
                activity.onConnectReady();
            }
            // Only the first matching branch of this chain runs for a given characteristic, and
            // each branch stores it as secondary before any setup step.
            if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("SENSSUN FAT")) {
                activity.secondaryCharacteristic = characteristic;
                HealthMeasureUIActivity.postNotifyCharacteristic(activity, activity.secondaryCharacteristic);

            } else if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("")) {
                activity.secondaryCharacteristic = characteristic;
                // enableNotification takes only the activity, so it depends on the secondary field
                // having just been set.
                HealthMeasureUIActivity.enableNotification(activity);

            } else if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("SWAN")) {
                activity.secondaryCharacteristic = characteristic;
                // SWAN devices get a read request on this characteristic instead of notifications.
                HealthMeasureUIActivity.requestCharacteristicRead(activity, activity.secondaryCharacteristic);

            } else if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("")) {
                activity.secondaryCharacteristic = characteristic;
                HealthMeasureUIActivity.postReadCharacteristic(activity, activity.secondaryCharacteristic);

            } else if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("")) {
                activity.secondaryCharacteristic = characteristic;
                HealthMeasureUIActivity.postWriteCharacteristic(activity, activity.secondaryCharacteristic);

            } else if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("eBlood-Pressure") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("Bluetooth BP") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("Carenovo") ||
                    uuid.toString().contains("") && GlobalConfig.deviceName.contains("")) {
                // These devices only record the secondary characteristic and get no setup call
                // here; tasks such as ResponseHandler that write to secondaryCharacteristic rely
                // on this field.
                activity.secondaryCharacteristic = characteristic;

            } else if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("")) {
                activity.secondaryCharacteristic = characteristic;
                // Passes a command string, a 1000 ms delay and type 4, the type that
                // SendStringTask routes to a direct characteristic write.
                HealthMeasureUIActivity.sendCommandLater(activity, activity.secondaryCharacteristic, "", 1000, 4);

            } else if (uuid.toString().contains("") && GlobalConfig.deviceName.contains("Yuwell BloodPressure")) {
                // Yuwell BloodPressure waits 100 ms before enabling notifications, and
                // DelayedNotifyTask reads the secondary field from this task's activity when it
                // fires.
                activity.secondaryCharacteristic = characteristic;
                (new Handler()).postDelayed(new DelayedNotifyTask(this), 100L);
            }
        }

    }

    /**
     * Characteristics to scan, supplied at construction and iterated once per run.
     */
    final List characteristics;
    final HealthMeasureUIActivity activity;
}
