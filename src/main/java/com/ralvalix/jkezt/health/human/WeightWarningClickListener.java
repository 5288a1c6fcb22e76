/*
 * Opens the weight warning dialog, prefilled with the current weight limits from
 * GlobalConfig.userSession.
 */
package com.ralvalix.jkezt.health.human;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

/**
 * @category 打开体重警告
 */
final class WeightWarningClickListener implements View.OnClickListener {
    final HumanWarningSetView humanwarningsetview;

    WeightWarningClickListener(HumanWarningSetView humanwarningsetview) {
        this.humanwarningsetview = humanwarningsetview;
    }

    @Override
    public void onClick(View v) {
        // The int cast drops the fraction, so 80.9 becomes 80. showWarningDialog takes the upper
        // bound first.
        int upper = (int) GlobalConfig.userSession.bodyRangeLimits.getWeightMax();
        int lower = (int) GlobalConfig.userSession.bodyRangeLimits.getWeightMin();
        humanwarningsetview.showWarningDialog(upper, lower, WARNINGSETTYPE.TYPE_WEIGHT);
    }
}
