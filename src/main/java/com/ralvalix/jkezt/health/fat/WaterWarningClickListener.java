package com.ralvalix.jkezt.health.fat;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * 水分含量预警值点击监听器。
 * 点击后弹出水分含量预警值设置范围对话框。
 */
final class WaterWarningClickListener implements View.OnClickListener {
    final FatWarningSetView warningSetView;

    WaterWarningClickListener(FatWarningSetView view) {
        this.warningSetView = view;
    }

    @Override
    public void onClick(View v) {
        // Water content is shown in percent. TYPE_WATER is the tag the upload listener uses to
        // refresh waterText after a successful upload.
        FatWarningSetView.showWarningSetDialog(
                warningSetView,
                GlobalConfig.userSession.bodyRangeLimits.getWaterMin(),
                GlobalConfig.userSession.bodyRangeLimits.getWaterMax(),
                WARNINGSETTYPE.TYPE_WATER,
                "水分含量", "%", "水分含量预警值");
    }
}
