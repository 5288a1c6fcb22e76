/*
 * Opens the warning-range dialog for the before-meal period, pre-filled with the before-meal max
 * and min stored in the global user session.
 */
package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class BeforeMealWarningListener implements View.OnClickListener {
    final BsWarningSetView view;

    BeforeMealWarningListener(BsWarningSetView view) { this.view = view; }

    @Override
    public final void onClick(View v) {
        // The bounds are read on every click rather than cached, so the dialog reflects the
        // before-meal range last saved to the session.
        BsWarningSetView.showWarningDialog(view,
                GlobalConfig.userSession.bsWarningSet.getBsbmMax(), GlobalConfig.userSession.bsWarningSet.getBsbmMin(), WARNINGSETTYPE.TYPE_BSBM);
    }
}
