/*
 * When clicked, opens the warning-range dialog for total cholesterol. It passes the settings
 * view's first high and low limits, high before low, together with TYPE_CHOL.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

/**
 * 总胆固醇预警设置点击监听器
 * */
final class CholWarningCholListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningCholListener(CholWarningSetView warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onClick(View v) {
        warningSetView.showWarningDialog(
                warningSetView.highLimit1,
                warningSetView.lowLimit1,
                WarningSetListData.WARNINGSETTYPE.TYPE_CHOL);
    }
}
