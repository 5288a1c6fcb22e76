/*
 * Drives a 30-sample blood oxygen measurement from device callbacks, writing straight into fields
 * of the owning BloodOxygenMain: the running flag, the sample index, the countdown threshold and
 * four StringBuilder buffers. While running is false, each reading is shown and appended to the
 * buffers. The thirtieth reading closes the lists, styles the screen by oxygen level and uploads
 * the result. Setting running to true ends collection, and later readings only reset the counters
 * and refresh the time. Within this class only onDisconnected clears running and empties the
 * buffers for a new session.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.Toast;

import com.ralvalix.jkezt.bluetooth.Spo2Parser;
import com.ralvalix.jkezt.config.BpStatusCalculator;
import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.health.utils.HealthMeasureListener;
import com.ralvalix.jkezt.health.utils.HealthMeasureState;
import com.ralvalix.jkezt.health.utils.HealthMeasureType;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NetworkUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

final class BluetoothMeasureCallback implements HealthMeasureListener {
    final BloodOxygenMain activity;

    BluetoothMeasureCallback(BloodOxygenMain activity) {
        this.activity = activity;
    }

    @Override
    public void onMeasureStateChanged(HealthMeasureType type, HealthMeasureState state, Object data) {
        SPO2HData spo2hData = (SPO2HData) data;
        // An empty result or the text "null" means the probe reports no fault. Anything else stops
        // the measurement and shows the detached message in large text.
        String errInfo = Spo2Parser.getProbeError(spo2hData.getProbeState());
        if (!errInfo.equals("null") && !errInfo.equals("")) {
            this.activity.stateText.setText("探头脱落");
            this.activity.stateText.setTextSize(30.0F);
            this.activity.pathView.setVisibility(View.INVISIBLE);
            // Setting running here also sends this same reading through the idle branch below, so
            // a reading taken with the probe off is never buffered.
            this.activity.running = true;
            BloodOxygenMain.onProbeDetached(activity);
        }

        // In the idle state the counters go back to index 0 and a 30-second countdown. The reading
        // is stamped with the current date, so only the time line changes.
        if (activity.running) {
            activity.index = 0;
            activity.threshold = 30;
            spo2hData.setMeasureTime(DateUtils.getCurrentDate());
            String formattedTime = DateUtils.formatTime(DateUtils.parseDate(spo2hData.getMeasureTime()));
            this.activity.timeText.setText("测量时间：" + formattedTime);
        } else {
            this.activity.spo2hText.setText(spo2hData.getSpo2h());
            this.activity.hzText.setText(spo2hData.getPulse());
            String formattedTime = DateUtils.formatTime(DateUtils.parseDate(DateUtils.getCurrentDate()));
            this.activity.timeText.setText("测量时间：" + formattedTime);
            // The first sample of a run waits for a nonzero oxygen value and pulse. A zero in
            // either returns before anything is buffered, so index stays 0; once index has moved
            // past 0, zeros are kept.
            if (activity.index == 0) {
                activity.stateText.setText("接收数据…");
                activity.stateText.setTextSize(30);
                if (spo2hData.getSpo2h().equals("0")) {
                    return;
                }

                if (spo2hData.getPulse().equals("0")) {
                    return;
                }
            }

            // Indexes 0 to 28 append 29 values, each followed by "-", and index 29 appends the
            // last one without a separator. Each list therefore holds 30 values, such as
            // "97-98-…-97".
            if (activity.index == 29) {
                this.activity.pathView.setVisibility(View.INVISIBLE);
                this.activity.spo2hBuffer.append(spo2hData.getSpo2h());
                this.activity.pulseBuffer.append(spo2hData.getPulse());
                // PI is divided by ten first, so a raw 25 becomes 2.5 before one-decimal
                // formatting.
                this.activity.piBuffer.append(NumberUtils.formatOneDecimal(NumberUtils.parseNumber(spo2hData.getPi()) / 10.0F));
                this.activity.timeBuffer.append(spo2hData.getMeasureTime());
                spo2hData.setSpo2hList(this.activity.spo2hBuffer.toString());
                spo2hData.setPulseList(this.activity.pulseBuffer.toString());
                spo2hData.setPiList(this.activity.piBuffer.toString());
                spo2hData.setTimeList(this.activity.timeBuffer.toString());
                // Counters and buffers are reset and running is set before styling and upload, so
                // readings that arrive afterwards take the idle branch.
                activity.index = 0;
                activity.threshold = 30;
                activity.spo2hBuffer = new StringBuilder();
                activity.pulseBuffer = new StringBuilder();
                activity.piBuffer = new StringBuilder();
                activity.timeBuffer = new StringBuilder();
                activity.running = true;
                // The level comes from the last reading only, not from the whole list, and it
                // chooses the state text, the colors and the icon.
                int level = BpStatusCalculator.getSpo2hLevel(NumberUtils.parseNumber(spo2hData.getSpo2h()));
                activity.stateText.setText(Spo2hStyle.getStateText(level));
                activity.stateText.setTextSize(60.0F);
                activity.spo2hText.setTextColor(Spo2hStyle.getColor(level));
                activity.hzText.setTextColor(Spo2hStyle.getColor(level));
                activity.statusImage.setImageResource(Spo2hStyle.getIconRes(level));
                activity.measureHelper.finishMeasure();
                // Upload needs both a logged-in user id and an available network; if either is
                // missing, only a toast is shown.
                if (GlobalConfig.userProfile.getUserId() != null && NetworkUtils.isNetworkAvailable(activity)) {
                    BloodOxygenMain.uploadMeasurement(activity, spo2hData);
                } else {
                    Toast.makeText(this.activity, "请检查网络或查看是否登录！", Toast.LENGTH_SHORT).show();
                }
            } else {
                activity.spo2hBuffer.append(spo2hData.getSpo2h()).append("-");
                activity.pulseBuffer.append(spo2hData.getPulse()).append("-");
                activity.piBuffer.append(NumberUtils.formatOneDecimal(NumberUtils.parseNumber(spo2hData.getPi()) / 10.0F)).append("-");
                activity.timeBuffer.append(spo2hData.getMeasureTime()).append("-");
                activity.index = activity.index + 1;
                // threshold falls from 30 with each buffered sample, so the label reads 29s after
                // the first and 1s after the twenty-ninth.
                activity.threshold = activity.threshold - 1;
                if (!activity.running) {
                    activity.stateText.setTextSize(60.0F);
                    activity.stateText.setText(activity.threshold + "s");
                    activity.pathView.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public void onDeviceLost(BluetoothDevice device) {
    }

    @Override
    public void onScanStopped() {
    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {
        // No-op.
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        // A new connection clears the readings to placeholders and styles the screen with level 0.
        // It leaves index, threshold, running and the buffers as they were.
        activity.bluetoothDevice = device;
        activity.stateText.setText("");
        activity.hzText.setText("--");
        activity.spo2hText.setText("--");
        activity.timeText.setText("");
        activity.statusImage.setImageResource(Spo2hStyle.getIconRes(0));
        activity.stateText.setText("设备已连接");
        activity.stateText.setTextSize(30.0F);
        activity.spo2hText.setTextColor(Spo2hStyle.getColor(0));
        activity.hzText.setTextColor(Spo2hStyle.getColor(0));
    }

    @Override
    public void onDisconnected() {
        // The device has disconnected: reset the measurement state.

        activity.pathView.setVisibility(View.INVISIBLE);
        activity.running = false;
        activity.index = 0;
        activity.threshold = 30;
        activity.stateText.setText("设备已断开");
        activity.stateText.setTextSize(30.0F);
        activity.spo2hBuffer = new StringBuilder();
        activity.pulseBuffer = new StringBuilder();
        activity.piBuffer = new StringBuilder();
        activity.timeBuffer = new StringBuilder();
    }

}
