/*
 * Shows Bluetooth connection events and measurement results as Chinese status text on
 * HealthDemoActivity's statusText. onHealthDeviceReceiveData casts data according to the measure
 * type and picks the message from the state. MEASURING shows progress, ERROR shows the error
 * message, and any other state shows the final reading. Types other than blood pressure, scale and
 * blood sugar leave the text unchanged.
 */
package com.ralvalix.jkezt.health.api;

import android.bluetooth.BluetoothDevice;

import com.ralvalix.jkezt.health.utils.BTBpData;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;

final class HealthDemoListener implements HealthMeasureListener {

    final HealthDemoActivity activity;

    HealthDemoListener(HealthDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(BluetoothDevice selectedDevice) {
        activity.statusText.setText("连接成功，等待测量");
    }

    @Override
    public void onDisconnected() {
        activity.statusText.setText("蓝牙已经断开");
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        // String concatenation turns a null name into the text "null", so a device without a name
        // shows "名称:null".
        activity.statusText.setText("名称:" + device.getName());
    }

    @Override
    public void onHealthDeviceReceiveData(HealthMeasureType type, HealthMeasureState state, Object data) {
        new StringBuilder().append("onHealthDeviceReceiveData state:").append(state);
        if (type == HealthMeasureType.BTBPTYPE) {
            // The cast assumes BTBPTYPE always arrives with a BTBpData; any other object throws
            // ClassCastException.
            BTBpData bpData = (BTBpData) data;
            if (state == HealthMeasureState.MEASURING)
                activity.statusText.setText(new StringBuilder().append("压力:").append(bpData.getPressure()).toString());
            else if (state == HealthMeasureState.ERROR)
                activity.statusText.setText(new StringBuilder().append("异常:").append(bpData.getErrorMessage()).toString());
            else
                activity.statusText.setText("收缩压:" + bpData.getSystolic() + " 舒张压:" + bpData.getDiastolic() + " 心率:" + bpData.getHeartRate());
        } else if (type == HealthMeasureType.BTSCALETYPE) {
            // Scale data is shown the same way in every state, as the weight only.
            BtScaleData scaleData = (BtScaleData) data;
            activity.statusText.setText("体重:" + scaleData.getWeight());
        } else if (type == HealthMeasureType.BTBSTYPE) {
            BTBsData bsData = (BTBsData) data;
            // For blood sugar the progress text comes from the data object itself rather than
            // being built here.
            if (state == HealthMeasureState.MEASURING)
                activity.statusText.setText(bsData.getMeasuringInfo());
            else if (state == HealthMeasureState.ERROR)
                activity.statusText.setText("异常:" + bsData.getErrorMessage());
            else
                activity.statusText.setText(new StringBuilder().append("血糖:").append(bsData.getBloodSugar()).append(" mmol/L").toString());
        }
    }
}
