/*
 * When clicked, opens the warning-range dialog for TG. It passes the settings view's fourth high
 * and low limits, high before low, together with TYPE_TG.
 */
package com.ralvalix.jkezt.health.chol;

import android.view.View;

import com.ralvalix.jkezt.hwarning.WarningSetListData;

final class CholWarningTgListener implements View.OnClickListener {

    final CholWarningSetView warningSetView;

    CholWarningTgListener(CholWarningSetView warningSetView) {
        this.warningSetView = warningSetView;
    }

    @Override
    public void onClick(View v) {
        warningSetView.showWarningDialog(
                warningSetView.highLimit4,
                warningSetView.lowLimit4,
                WarningSetListData.WARNINGSETTYPE.TYPE_TG);
    }

}
