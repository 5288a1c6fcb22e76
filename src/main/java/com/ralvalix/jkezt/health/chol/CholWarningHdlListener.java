/*
 * When clicked, opens the warning-range dialog for HDL. It passes the settings view's second high
 * and low limits, high before low, together with TYPE_HDL.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class CholWarningHdlListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningHdlListener(CholWarningSetView warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onClick(View v) {
        warningSetView.showWarningDialog(
                warningSetView.highLimit2,
                warningSetView.lowLimit2,
                WarningSetListData.WARNINGSETTYPE.TYPE_HDL);
    }
}
