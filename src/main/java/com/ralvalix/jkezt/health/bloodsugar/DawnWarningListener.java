package com.ralvalix.jkezt.health.bloodsugar;

import android.view.View;

import com.ralvalix.jkezt.config.GlobalConfig;
import com.ralvalix.jkezt.hwarning.WarningSetListData.WARNINGSETTYPE;

final class DawnWarningListener implements View.OnClickListener {
    final BsWarningSetView view;

    DawnWarningListener(BsWarningSetView view) { this.view = view; }

    @Override
    public final void onClick(View v) {
        // Prefills the range input with the current BSEM max and min; the type selects the row
        // updated after upload.
        BsWarningSetView.showWarningDialog(view,
                GlobalConfig.userSession.bsWarningSet.getBsemMax(), GlobalConfig.userSession.bsWarningSet.getBsemMin(), WARNINGSETTYPE.TYPE_BSEM);
    }
}
