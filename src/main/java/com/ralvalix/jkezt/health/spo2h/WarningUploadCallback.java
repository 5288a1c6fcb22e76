/*
 * Keeps the submitted range and type so the settings screen can be updated once the save finishes.
 * A failure only shows a toast and leaves the displayed range as it was.
 */
package com.ralvalix.jkezt.health.spo2h;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningSetListData;
import com.ralvalix.jkezt.hwarning.WarningUploadListener;
import com.ralvalix.jkezt.utils.ConnectUtils;
import com.ralvalix.jkezt.utils.DialogUtils;

/**
 * Warning range upload callback.
 */
final class WarningUploadCallback implements WarningUploadListener {

    final Spo2hWarningSetView view;
    final WarningSetListData.WARNINGSETTYPE warningType;
    final int minValue;
    final int maxValue;

    WarningUploadCallback(Spo2hWarningSetView view, WarningSetListData.WARNINGSETTYPE warningType, int minValue, int maxValue) {
        this.view = view;
        this.warningType = warningType;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public void onFailure() {
        DialogUtils.showToastMessage(this.view, "上传失败！");
    }

    @Override
    public void onResult(ConnectUtils.CONNECTSTATE connectState) {
        // Any state reported here counts as success. The matching row then shows "min~max", for
        // example 94~99, and other types change no text.
        Toast.makeText(this.view,"上传成功",Toast.LENGTH_SHORT).show();
        if (WarningSetListData.WARNINGSETTYPE.TYPE_BO == warningType) {
            this.view.boContentView.setText(minValue+"~"+maxValue);
        } else if (WarningSetListData.WARNINGSETTYPE.TYPE_PULSE == warningType) {
            this.view.pulseContentView.setText(minValue+"~"+maxValue);
        }
    }

}
