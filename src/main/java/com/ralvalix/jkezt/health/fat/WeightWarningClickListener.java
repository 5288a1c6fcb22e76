/*
 * Opens the weight warning dialog on tap, seeded with the session's stored weight limits in
 * kilograms and tagged TYPE_WEIGHT so the upload result refreshes weightText.
 */
package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * 体重预警值点击监听器。
 * 点击后弹出体重预警值设置范围对话框。
 */
final class WeightWarningClickListener implements View.OnClickListener {
    final FatWarningSetView warningSetView;

    WeightWarningClickListener(FatWarningSetView view) {
        this.warningSetView = view;
    }

    @Override
    public void onClick(View v) {
        // The limits are cast to int, which drops any fraction: 55.8 becomes 55.
        FatWarningSetView.showWarningSetDialog(
                warningSetView,
                (int) GlobalConfig.userSession.bodyRangeLimits.getWeightMin(),
                (int) GlobalConfig.userSession.bodyRangeLimits.getWeightMax(),
                WARNINGSETTYPE.TYPE_WEIGHT,
                "身体重量", "kg", "身体重量预警值");
    }
}
