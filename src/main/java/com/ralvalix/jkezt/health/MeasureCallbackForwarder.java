/*
 * Routes measurement callbacks from the superclass's data listener to the weight or scale fragment
 * of one HealthWeightMainActivity. It reads the activity's fields again on every call, so it keeps
 * no copy of its own. Disconnect, connect and state-change callbacks are passed on, while
 * device-found, device-lost and scan-stopped do nothing.
 */
package com.ralvalix.jkezt.health;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

/**
 * Forwards measurement callbacks to the fragment matching the activity's selectedType as it stands
 * at call time. Each call is skipped when that fragment is null.
 */
final class MeasureCallbackForwarder implements HealthMeasureListener {
    /**
     * The activity's selectedType and fragment fields are the only state consulted, so whatever
     * the activity holds at the moment of a call decides the target.
     */
    final HealthWeightMainActivity activity;

    MeasureCallbackForwarder(HealthWeightMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDisconnected() {
        if (this.activity.selectedType == HealthMeasureType.BTWEIGHTTYPE) {
            if (this.activity.weightFragment != null)
                this.activity.weightFragment.onBluetoothDisconnected();
        } else if (this.activity.selectedType == HealthMeasureType.BTSCALETYPE) {
            if (this.activity.scaleFragment != null)
                this.activity.scaleFragment.onBluetoothDisconnected();
        }

    }

    @Override
    public final void onDeviceFound(BluetoothDevice device) {
        if (this.activity.selectedType == HealthMeasureType.BTWEIGHTTYPE) {
            if ((this.activity.weightFragment != null))
                ;
        } else if (this.activity.selectedType == HealthMeasureType.BTSCALETYPE) {
            ;
        }
    }

    @Override
    public final void onMeasureStateChanged(HealthMeasureType type, HealthMeasureState state, Object e) {
        // Only the payload e reaches the fragment, and type and state are not passed on, so the
        // payload goes to whichever fragment is selected whatever type the callback names.
        if (this.activity.selectedType == HealthMeasureType.BTWEIGHTTYPE) {
            if (this.activity.weightFragment != null)
                this.activity.weightFragment.onScaleDataReceived(e);
        } else if (this.activity.selectedType == HealthMeasureType.BTSCALETYPE) {
            if (this.activity.scaleFragment != null)
                this.activity.scaleFragment.onScaleDataReceived(e);
        }
    }

    @Override
    public final void onConnected(BluetoothDevice device) {
        // The device is passed unchanged to the fragment's onBluetoothConnected, and a
        // selectedType outside the two handled types drops the call.
        if (this.activity.selectedType == HealthMeasureType.BTWEIGHTTYPE) {
            if (this.activity.weightFragment != null)
                this.activity.weightFragment.onBluetoothConnected(device);
        } else if (this.activity.selectedType == HealthMeasureType.BTSCALETYPE) {
            if (this.activity.scaleFragment != null)
                this.activity.scaleFragment.onBluetoothConnected(device);
        }
    }

    @Override
    public final void onDeviceLost(BluetoothDevice device) {
    }

    @Override
    public final void onScanStopped() {
    }
}
