/*
 * When clicked, opens the warning-range dialog for LDL. It passes the settings view's third high
 * and low limits, high before low, together with TYPE_LDL.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class CholWarningLdlListener implements View.OnClickListener {
    final CholWarningSetView warningSetView;

    CholWarningLdlListener(CholWarningSetView warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onClick(View v) {
        warningSetView.showWarningDialog(
                warningSetView.highLimit3,
                warningSetView.lowLimit3,
                WarningSetListData.WARNINGSETTYPE.TYPE_LDL);
    }
}
