/*
 * Shows a toast for the outcome of a warning upload. Success is shown only for CONNECT_200, and
 * failure for onFailure or CONNECT_600; any other state shows nothing.
 */
package com.ralvalix.jkezt.health.temperature;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningUploadListener;
import com.ralvalix.jkezt.utils.ConnectUtils.CONNECTSTATE;

final class TptWarningUploadCallback implements WarningUploadListener {
    final TptWarningSetView  warningSetView;

    TptWarningUploadCallback(TptWarningSetView warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onFailure() {
        Toast.makeText(this.warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(CONNECTSTATE state) {
        if (state == CONNECTSTATE.CONNECT_200) {
            Toast.makeText(this.warningSetView, "上传成功", Toast.LENGTH_SHORT).show();
        } else if (state == CONNECTSTATE.CONNECT_600) {
            Toast.makeText(this.warningSetView, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
