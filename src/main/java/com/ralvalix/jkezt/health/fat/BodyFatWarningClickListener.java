package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * 人体脂肪预警值点击监听器。
 * 点击后弹出人体脂肪预警值设置范围对话框。
 */
final class BodyFatWarningClickListener implements View.OnClickListener {
    final FatWarningSetView warningSetView;

    BodyFatWarningClickListener(FatWarningSetView view) {
        this.warningSetView = view;
    }

    @Override
    public void onClick(View v) {
        // The range is shown in percent. TYPE_FAT is the tag the upload listener uses to refresh
        // fatText after a successful upload.
        FatWarningSetView.showWarningSetDialog(
                warningSetView,
                GlobalConfig.userSession.bodyRangeLimits.getFatMin(),
                GlobalConfig.userSession.bodyRangeLimits.getFatMax(),
                WARNINGSETTYPE.TYPE_FAT,
                "人体脂肪", "%", "人体脂肪预警值");
    }
}
