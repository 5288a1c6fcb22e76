package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * 内脏脂肪预警值点击监听器。
 * 点击后弹出内脏脂肪预警值设置范围对话框。
 */
final class VisceralFatWarningClickListener implements View.OnClickListener {
    final FatWarningSetView warningSetView;

    VisceralFatWarningClickListener(FatWarningSetView view) {
        this.warningSetView = view;
    }

    @Override
    public void onClick(View v) {
        // Visceral fat is shown without a unit, so the unit argument is empty. TYPE_INFAT is the
        // tag that refreshes infatText after upload.
        FatWarningSetView.showWarningSetDialog(
                warningSetView,
                GlobalConfig.userSession.bodyRangeLimits.getInfatMin(),
                GlobalConfig.userSession.bodyRangeLimits.getInfatMax(),
                WARNINGSETTYPE.TYPE_INFAT,
                "内脏脂肪", "", "内脏脂肪预警值");
    }
}
