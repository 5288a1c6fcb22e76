/*
 * Reports the result of uploading warning settings with short toasts. onFailure and CONNECT_600
 * both show the upload-failed text and CONNECT_200 shows the success text. Every other state, such
 * as CONNECT_601, shows nothing.
 */
package com.ralvalix.jkezt.health.ua;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningUploadListener;
import com.ralvalix.jkezt.utils.ConnectUtils;

final class UaWarningUploadListener implements WarningUploadListener {
    final UaWarningSetView warningView;

    UaWarningUploadListener(UaWarningSetView warningView) {
        this.warningView = warningView;
    }

    @Override
    public final void onFailure() {
        Toast.makeText(warningView, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ConnectUtils.CONNECTSTATE state) {
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_200) {
            Toast.makeText(warningView, "上传成功", Toast.LENGTH_SHORT).show();
            return;
        }
        if (state == ConnectUtils.CONNECTSTATE.CONNECT_600)
            Toast.makeText(warningView, "上传失败", Toast.LENGTH_SHORT).show();
    }
}
