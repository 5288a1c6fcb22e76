/*
 * Checks a chosen warning range before saving it. Equal or reversed bounds only show a toast;
 * otherwise FatWarningSetView.saveWarningRange receives the range together with this listener's
 * type.
 */
package com.ralvalix.jkezt.health.fat;

import android.widget.Toast;

import com.ralvalix.jkezt.hwarning.WarningRangeCallback;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * 预警范围选择回调监听器。
 * <p>
 * 在用户选择预警值范围后验证最大值是否大于最小值，
 * 验证通过后保存预警范围。
 * </p>
 */
final class WarningRangeListener implements WarningRangeCallback {
    final FatWarningSetView warningSetView;
    final WARNINGSETTYPE type;

    WarningRangeListener(FatWarningSetView view, WARNINGSETTYPE warningsettype) {
        this.warningSetView = view;
        this.type = warningsettype;
    }

    @Override
    public void onRangeChanged(int max, int min) {
        // The parameters arrive as max then min; equal values such as 5 and 5 are rejected.
        if (max <= min) {
            Toast.makeText(warningSetView, "最大值小于最小值,请重新选择", Toast.LENGTH_LONG).show();
        } else {
            FatWarningSetView.saveWarningRange(warningSetView, max, min, type);
        }
    }
}
