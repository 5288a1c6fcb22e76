/*
 * Handles the reply to a request for the latest stored measurement on the main screen, and both
 * paths first dismiss the loading dialog. A failure state picks one of three toasts. A successful
 * load shows the first trend point, styled by its oxygen level.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.Toast;

import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DateUtils;
import com.ralvalix.jkezt.utils.NumberUtils;

import java.util.List;

final class ConnectStateCallback implements Spo2hCallback {

    final BloodOxygenMain activity;

    ConnectStateCallback(BloodOxygenMain activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectStateChanged(ConnectUtils.CONNECTSTATE connectState) {
        activity.loadingDialog.dismissProgress();
        // CONNECT_600 and CONNECT_601 each have their own message, and every other state falls to
        // the network message.
        Toast.makeText(this.activity, connectState == ConnectUtils.CONNECTSTATE.CONNECT_600 ? "没有数据啦" : (connectState == ConnectUtils.CONNECTSTATE.CONNECT_601 ? "不是我们的设备！" : "请先检查网络"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDataLoaded(List ignored, SPO2HData data) {
        // The list argument is unused, and the values come from the trend built from data. An
        // empty trend leaves the screen unchanged. The time line uses data's own measure time
        // rather than the trend point's.
        List list = Spo2hTrends.buildTrend(data);
        activity.loadingDialog.dismissProgress();
        if (list.size() != 0) {
            SPO2HData boData = (SPO2HData) list.get(0);
            String value = boData.getSpo2h();
            String pulse = boData.getPulse();
            activity.spo2hText.setNumberWithAnim(NumberUtils.parseNumber(value));
            activity.hzText.setNumberWithAnim(NumberUtils.parseNumber(pulse));
            String formattedTime = DateUtils.formatTime(DateUtils.parseDate(data.getMeasureTime()));
            activity.timeText.setText("测量时间    " + formattedTime);
            int state = com.ralvalix.jkezt.config.BpStatusCalculator.getSpo2hLevel(NumberUtils.parseNumber(boData.getSpo2h()));

            activity.stateText.setText(Spo2hStyle.getStateText(state));
            activity.spo2hText.setTextColor(Spo2hStyle.getColor(state));
            activity.hzText.setTextColor(Spo2hStyle.getColor(state));

            activity.statusImage.setImageResource(Spo2hStyle.getIconRes(state));
        }
    }
}
