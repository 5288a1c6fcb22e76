/*
 * Receives Bluetooth measurement callbacks for a UaMain screen and writes the results straight
 * into that screen's views and fields. A connection stores the device on main and resets the
 * result area to a waiting state. State changes for the BTUATYPE measure type are routed by state:
 * errors go to UaViewBinder.showError and normal readings go to main.onMeasureResult. Disconnect,
 * device found, device lost and scan stop are accepted but do nothing.
 */
package com.ralvalix.jkezt.health.ua;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.ralvalix.jkezt.health.utils.BTUaData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.health.bp.BpLevelHelper;
import com.ralvalix.jkezt.utils.ActivityUtils;

final class UaHealthDeviceListener implements HealthMeasureListener {
    /**
     * The screen whose views and fields every callback updates; this listener keeps no state of
     * its own.
     */
    final UaMain main;

    UaHealthDeviceListener(final UaMain main) {
        this.main = main;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ralvalix.jkezt.health.utils.HealthMeasureListener#onDisconnected()
     */
    @Override
    public final void onDisconnected() {

    }

    @Override
    public final void onDeviceFound(final BluetoothDevice device) {
    }

    @Override
    public final void onDeviceLost(final BluetoothDevice device) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ralvalix.jkezt.health.utils.HealthMeasureListener#onConnected(android.bluetooth
     * .BluetoothDevice)
     */
    @Override
    public final void onConnected(final BluetoothDevice device) {

        // Keeps the connected device on the screen so that code there can reach it later.
        main.device = device;

        // Shows "connected, waiting for measurement" in black at size 15, and clears the unit,
        // second target and time views so no earlier reading stays on screen.
        main.bsResultView.setText("连接成功，等待测量");
        main.bsResultView.setTextSize(15);
        main.bsResultView.setTextColor(Color.BLACK);
        main.secondTargetView.setText("");
        main.stateView.setText("");
        main.unitView.setText("");
        main.stateView.setText("--");
        main.stateView.setTextColor(Color.rgb(0, 0, 0));
        main.timeView.setText("");

        // Turns the pointer view back to 0 until a new reading arrives.
        BpLevelHelper.rotateTo(main.pointerView, 0.0F);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ralvalix.jkezt.health.utils.HealthMeasureListener#onMeasureStateChanged(
     * com.ralvalix.jkezt.health.utils.HealthMeasureType,
     * com.ralvalix.jkezt.health.utils.HealthMeasureState, java.lang.Object)
     */
    @Override
    public final void onMeasureStateChanged(final HealthMeasureType type, final HealthMeasureState state, final Object data) {
        new StringBuilder("onHealthDeviceReceiveData state:").append(state);

        // Callbacks for any other measure type are ignored, and data is cast to BTUaData only
        // inside this branch.
        if (type == HealthMeasureType.BTUATYPE) {
            BTUaData result = (BTUaData) data;
            // While measuring, nothing is shown; only the ERROR and NOMAL states change the
            // screen.
            if (state == HealthMeasureState.MEASURING) {
                // nothing to show while the measurement is still running
            } else if (state == HealthMeasureState.ERROR) {
                UaViewBinder.showError(main, result.getErrorCode(), main.bsResultView, main.unitView);
            } else if (state == HealthMeasureState.NOMAL) {
                main.onMeasureResult(result);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ralvalix.jkezt.health.utils.HealthMeasureListener#onScanStopped()
     */

    @Override
    public final void onScanStopped() {
    }

}
