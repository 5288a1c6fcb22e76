/*
 * Pushes live oximeter events onto the views of the SPO2H screen. A measurement fills the oxygen,
 * pulse, perfusion index, battery and mode texts, shows any probe error as a toast and makes the
 * heart icon visible. A disconnect resets every field to a placeholder and hides the icon. Device
 * found and connected events only update the status line. Device lost and scan stopped events are
 * ignored.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import com.ralvalix.jkezt.bluetooth.Spo2Parser;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.DialogUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

final class MeasureUiListener implements HealthMeasureListener {
    final SPO2HMain activity;

    MeasureUiListener(SPO2HMain activity) {
        this.activity = activity;
    }

    @Override
    public void onMeasureStateChanged(HealthMeasureType type, HealthMeasureState state, Object data) {
        new StringBuilder("onHealthDeviceReceiveData state:").append(state);
        // data must be an SPO2HData, otherwise this cast throws.
        SPO2HData rpData = (SPO2HData) data;

        activity.idSpo2hText.setText(rpData.toString());

        activity.spo2hValueText.setText(rpData.getSpo2h());
        activity.hzValueText.setText(rpData.getPulseRate());
        // The raw PI value is divided by ten. For example, "35" becomes 3.5 and is shown with one
        // decimal.
        activity.percentText.setText(NumberUtils.formatOneDecimal(
                NumberUtils.parseFloat(rpData.getPi()) / 10.0f) + "");
        activity.eqText.setText(rpData.getBattery() + "%");

        String text = Spo2Parser.getProbeError(rpData.getProbeState());

        // Both the literal text "null" and an empty text mean there is no probe error, so no toast
        // is shown.
        if (!text.equals("null") && !text.equals("")) {
            DialogUtils.showToastMessage(activity, text);
        }
        activity.modeText.setText(Spo2Parser.getStatusText(rpData.getStatus()));

        activity.heartImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDisconnected() {
        activity.idSpo2hText.setText("血氧设备断开连接！");

        activity.spo2hValueText.setText("--");
        activity.hzValueText.setText("--");
        activity.percentText.setText("--");
        // While no device is attached, the mode line falls back to its plain label.
        activity.modeText.setText("SPO2H");
        activity.eqText.setText("0%");
        activity.heartImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        activity.idSpo2hText.setText("血氧设备:" + device);
    }

    @Override
    public void onDeviceLost(BluetoothDevice device) {
    }

    @Override
    public void onScanStopped() {
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        activity.idSpo2hText.setText("血氧设备连接成功！");
    }

}
