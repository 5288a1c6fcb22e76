/*
 * Opens the warning-range dialog for the after-meal period, pre-filled with the after-meal max and
 * min stored in the global user session.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class AfterMealWarningListener implements View.OnClickListener {
    final BsWarningSetView view;

    AfterMealWarningListener(BsWarningSetView view) { this.view = view; }

    @Override
    public final void onClick(View v) {
        // The bounds are read on every click rather than cached, so the dialog shows the latest
        // saved after-meal range.
        BsWarningSetView.showWarningDialog(view,
                GlobalConfig.userSession.bsWarningSet.getBsamMax(), GlobalConfig.userSession.bsWarningSet.getBsamMin(), WARNINGSETTYPE.TYPE_BSAM);
    }
}
