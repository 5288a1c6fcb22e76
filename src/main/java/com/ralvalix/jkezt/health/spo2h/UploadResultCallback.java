/*
 * Turns the server reply for an uploaded measurement into a toast on the main screen.
 * onConnectStateChanged is the failure path, with its own message for CONNECT_601 and a general
 * one otherwise. onDataLoaded is the success path and ignores both of its arguments.
 */
package com.ralvalix.jkezt.health.spo2h;

import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DialogUtils;

import java.util.List;

/**
 * Shows the result of uploading a measurement.
 */
final class UploadResultCallback implements Spo2hCallback {

    final BloodOxygenMain activity;

    UploadResultCallback(BloodOxygenMain activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectStateChanged(ConnectUtils.CONNECTSTATE connectState) {
        DialogUtils.showToastMessage(this.activity, connectState == ConnectUtils.CONNECTSTATE.CONNECT_601 ? "上传失败,不是我们的设备" : "上传失败！");
    }

    @Override
    public void onDataLoaded(List ignored, SPO2HData data) {
        DialogUtils.showToastMessage(this.activity, "上传成功！");
    }
}
